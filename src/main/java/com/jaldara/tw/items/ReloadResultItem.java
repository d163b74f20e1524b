/*
 * Holds a payment result: status, merchant, card and order ids, amount, balance, a confirm result
 * and the gateway's return fields, with ReloadOutput nested as a second set of result fields.
 */
package com.jaldara.tw.items;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.net.result.MultipleConfirmResult;
import com.jaldara.tw.net.result.QueryCardResult;

public class ReloadResultItem {
    public GlobalClass.PaymentStatus status;
    public String merchantId;
    public String cardNo;
    public QueryCardResult.OTGCard card;
    public String orderNo;
    public ReloadOutput output;
    public String amount;
    public MultipleConfirmResult confirmResult;
    public String transactionNo;
    public String date;
    public String message;
    /**
     * 0.0 until set, so an unset balance cannot be told apart from a real zero.
     */
    public double balance;
    /** The payment gateway's return: how it was paid, the approval code, when it finished, and the balance before. */
    public String paymentType;
    public String paymentMethodName;
    public String authCode;
    public String finishTime;
    public String beforeCardAmount;

    /**
     * The two classes type these fields differently: here amount is an int and balance text, while
     * the outer amount is text and balance a double, so copying between them needs conversion.
     */
    public static class ReloadOutput {
        public String code;
        public String message;
        public String transactionNo;
        public String date;
        public String merchantId;
        public String orderNo;
        public String cardNo;
        public int status;
        public int amount;
        public String reference;
        public String authCode;
        public String terminalId;
        public String remark;
        public int count;
        public String balance;
        public int resultCode;
    }
}
