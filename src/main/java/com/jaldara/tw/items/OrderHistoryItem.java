package com.jaldara.tw.items;

import com.jaldara.tw.net.result.OrderHistoryDetailResult;

/**
 * selected starts true, so a new item counts as selected until cleared.
 */
public class OrderHistoryItem {
    public String orderNo;
    public String orderDate;
    public OrderHistoryDetailResult.HistoryDetail detail;
    public boolean selected = true;
    /** The server's time when the order was fetched. */
    public String serverTime;
}
