package com.jaldara.tw.items;

public class PayTransactionHistoryDetailRequestItem {
}
