/*
 * Carries everything needed to confirm an order's payment: card, order ids, pickup and delivery
 * choices, codes, invoice fields, bag counts, contact details, amounts, items and rewards.
 */
package com.jaldara.tw.net.request;

import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.net.result.OrderRewardResult;

import java.util.ArrayList;

public class RequestOrderConfirmPayment {
    public String cardNo;
    public String orderId;
    public int orderType;
    public int orderMode;
    public String orderNote;
    /**
     * pickupType and pickUpType are separate fields, as are orderItems and items below; setting
     * one leaves the other unchanged.
     */
    public int pickupType;
    public String pointName;
    public String pickupTime;
    public String promoCode;
    public String barcode;
    public String taxId;
    public String loveCode;
    public int plasticBag4in;
    public int plasticBag2in;
    public int paperBagS;
    public ArrayList<OrderItem> orderItems;
    public String storeId;
    public String memberId;
    public String orderNo;
    /**
     * name, email and address default to empty strings, while phone and remark start null.
     */
    public String name = "";
    public String phone;
    public String email = "";
    public String address = "";
    public String remark;
    public String couponCode;//優惠券號碼
    public int amount;
    public int total; //總共
    public int payType;
    public int pickUpType;
    public int deliveryType;
    public ArrayList<OrderItem> items;
    public ArrayList<OrderRewardResult.OrderReward.Rewards> rewards;//使用星禮卡

    /**
     * city and county are private and default to empty strings.
     */
    private String city = "";
    private String county = "";
}
