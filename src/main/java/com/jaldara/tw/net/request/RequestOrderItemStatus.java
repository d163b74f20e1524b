/*
 * Pairs a store id with the list of order items to check.
 */
package com.jaldara.tw.net.request;

import com.jaldara.tw.items.OrderItem;

import java.util.ArrayList;

public class RequestOrderItemStatus {
    public String storeId;
    public ArrayList<OrderItem> items;
}
