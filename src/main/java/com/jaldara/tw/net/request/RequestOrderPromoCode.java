/*
 * Carries an order's pickup details, store, order number, both codes, pay type, quantity and cart
 * items for a promo code request.
 */
package com.jaldara.tw.net.request;

import com.jaldara.tw.items.OrderItem;

import java.util.ArrayList;

public class RequestOrderPromoCode {
    public int orderType;
    public int pickupMethodType;
    public String pointName;
    public String pickupTime;
    public String storeId;
    public String orderNo;
    public String promoCode;//停車場優惠代碼
    public String couponCode;//自取優惠代碼
    /**
     * The int fields start at 0 and the item list starts null.
     */
    public int payType;//付款方式
    public int quantity;//商品總數
    public ArrayList<OrderItem> items;//購物車商品
}
