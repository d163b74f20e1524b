/*
 * Identifies one item of an order in a store by three string ids.
 */
package com.jaldara.tw.net.request;

public class RequestOrderItemDetail {
    public String storeId;
    public String orderId;
    public String itemId;
}
