/*
 * Extends an order-history detail with display fields: store, pickup time, order number, date,
 * days ago, add-ins and an item. Every overridden setter and getter reads and writes the fields
 * declared here, so calls made through the parent type land on these fields.
 */
package com.jaldara.tw.items;

import com.jaldara.tw.net.result.OrderHistoryResult;
import com.jaldara.tw.net.result.StoreInfoResult;

import java.util.ArrayList;

public class OrderHistoryDisplayItem extends OrderHistoryResult.HistoryDetail {

    public StoreInfoResult.StoreInfoObject store;
    public String pickupTime;
    public String orderNo;
    /**
     * Starts as an empty string rather than null, so it can be shown before setOrderDate runs.
     */
    public String orderDate = "";
    /**
     * Zero until setDaysAgo is called.
     */
    public int daysAgo = 0;
    public ArrayList<String> addInList;
    /**
     * Has no accessor here; it is set and read directly.
     */
    public OrderHistoryResult.Item item;

    @Override
    public void setStore(StoreInfoResult.StoreInfoObject store) {
        this.store = store;
    }

    @Override
    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    @Override
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    @Override
    public void setDaysAgo(int daysAgo) {
        this.daysAgo = daysAgo;
    }

    @Override
    public void setAddInList(ArrayList<String> addInList) {
        // Keeps the caller's list itself, so later changes to it show through getAddInList.
        this.addInList = addInList;
    }

    @Override
    public StoreInfoResult.StoreInfoObject getStore() {
        return store;
    }

    @Override
    public String getPickupTime() {
        return pickupTime;
    }

    @Override
    public String getOrderNo() {
        return orderNo;
    }

    @Override
    public String getOrderDate() {
        return orderDate;
    }

    @Override
    public int getDaysAgo() {
        return daysAgo;
    }

    @Override
    public ArrayList<String> getAddInList() {
        return addInList;
    }

}
