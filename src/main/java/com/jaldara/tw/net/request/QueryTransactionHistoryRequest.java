/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.jaldara.tw.net.request;

public class QueryTransactionHistoryRequest {
}
