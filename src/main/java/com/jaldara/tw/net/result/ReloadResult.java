package com.jaldara.tw.net.result;

/**
 * Reply of a credit-card reload: the gateway page (reloadMsg) that completes the payment.
 */
public class ReloadResult extends BaseResult {
    /**
     * ReloadBindCardResult inherits both fields, so the card-binding reply has the same shape as
     * this one.
     */
    private String paymentUrl;
    private String reloadMsg;

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getReloadMsg() {
        return reloadMsg;
    }
}
