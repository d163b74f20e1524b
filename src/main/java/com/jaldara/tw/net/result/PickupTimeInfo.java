/*
 * Pairs a chosen pickup time with an order type code.
 */
package com.jaldara.tw.net.result;

import java.util.Date;

public class PickupTimeInfo {

    public PickupTimeInfo(){

    }

    public PickupTimeInfo(Date selectTime, int orderType) {
        this.selectTime = selectTime;
        this.orderType = orderType;
    }

    /**
     * Without an explicit type the order type becomes 2; the no-argument constructor instead
     * leaves it 0 and the time null.
     */
    public PickupTimeInfo(Date selectTime) {
        this.selectTime = selectTime;
        this.orderType = 2;
    }

    public void setSelectTime(Date selectTime) {
        this.selectTime = selectTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public Date getSelectTime() {
        return selectTime;
    }

    public int getOrderType() {
        return orderType;
    }

    private Date selectTime;
    private int orderType;


}
