package com.jaldara.tw.net.request;

/**
 * Request body for moving value from one card to another.
 */
public class CardTransferRequest {
    /**
     * amount and fee are binary doubles, so a value like 0.1 is not held exactly.
     */
    public double amount;
    public double fee;
    public String sourceCardNo;
    public String targetCardNo;
    public String remark;
    public String cardType;
    public String token;
}
