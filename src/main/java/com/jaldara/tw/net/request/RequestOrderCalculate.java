/*
 * Describes a cart for price calculation: bag counts, store, coupon, totals, and the item and
 * reward lists.
 */
package com.jaldara.tw.net.request;

import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.net.result.OrderRewardResult;

import java.util.ArrayList;

public class RequestOrderCalculate {
    public int plasticBag4in;
    public int plasticBag2in;
    public int paperBagS;
    public String storeId;
    public String couponCode;//優惠券號碼
    public int quantity;//商品總數
    public int payType;//付款方式
    public int pickUpType;//取餐方式
    /**
     * Both lists start null and use the same element types that RequestOrderConfirmPayment
     * carries.
     */
    public ArrayList<OrderItem> items;//購物車商品
    public ArrayList<OrderRewardResult.OrderReward.Rewards> rewards;//使用星禮卡
}
