/*
 * Bundles a reload order's URLs, host, order, card, amount, token and pay type as strings that
 * start null.
 */
package com.jaldara.tw.net.request;

public class MultipleReloadRequest {
    public String returnUrl;
    public String confirmUrl;
    public String bindHost;
    public String orderId;
    public String cardNo;
    public String amount;
    public String token;
    public String payType;
}
