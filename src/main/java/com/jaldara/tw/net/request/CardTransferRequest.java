/*
 * Holds the inputs of a card-to-card transfer as public fields. The four double amounts start at
 * 0.0 when unset, and every string starts null.
 */
package com.jaldara.tw.net.request;

public class CardTransferRequest {
    public String fromCardNo;
    public String fromValidationCode;
    public String toCardNo;
    public String toValidationCode;
    public String fromCardStatus;
    public double transferBalance;
    public double transferBonus;
    public double amount;
    public double fee;
    public String sourceCardNo;
    public String targetCardNo;
    public String remark;
    public String cardType;
    public String token;
}
