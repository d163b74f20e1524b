/*
 * Wraps a single list of order items, which is null until assigned.
 */
package com.jaldara.tw.net.request;

import com.jaldara.tw.items.OrderItem;

import java.util.ArrayList;

// 搜尋可用的 reward 清單
public class RequestOrderReward {
    public ArrayList<OrderItem> items;
}
