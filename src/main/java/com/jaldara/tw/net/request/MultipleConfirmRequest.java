/*
 * Groups a store id, an order id and a pay type, all null until set.
 */
package com.jaldara.tw.net.request;

public class MultipleConfirmRequest {
    public String storeId;
    public String orderId;
    public String payType;
}
