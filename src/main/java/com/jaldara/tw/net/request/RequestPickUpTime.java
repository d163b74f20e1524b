/*
 * Names an order, a store and a date for a pickup time query.
 */
package com.jaldara.tw.net.request;

public class RequestPickUpTime {
    public String orderNo;
    public String storeId;
    public String pickUpDate;
}
