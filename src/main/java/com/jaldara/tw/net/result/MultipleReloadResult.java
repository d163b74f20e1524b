/*
 * Holds a started reload's transaction code, reload serial and the web page address for payment,
 * each stored and returned exactly as given.
 */
package com.jaldara.tw.net.result;

public class MultipleReloadResult  extends BaseResult {

    private String TransactionId; // 交易代碼
    private String ReloadId; // 交易序號
    private String PaymentUrl; // 網頁儲值頁面位址

    public void setTransactionId(String transactionId) {
        this.TransactionId = transactionId;
    }

    public void setReloadId(String reloadId) {
        this.ReloadId = reloadId;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.PaymentUrl = paymentUrl;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public String getReloadId() {
        return ReloadId;
    }

    public String getPaymentUrl() {
        return PaymentUrl;
    }
}
