/*
 * Names the card, order and amount of a reload payment, all as strings.
 */
package com.jaldara.tw.net.request;

public class ReloadPaymentRequest {
    public String cardNo;
    public String orderId;
    public String amount;
}
