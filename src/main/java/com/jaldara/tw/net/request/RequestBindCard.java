/*
 * Holds card-binding inputs; the two int fields start at 0 and the strings start null.
 */
package com.jaldara.tw.net.request;

public class RequestBindCard {
    public String paymentType;
    public int reloadUnit;
    public String confirmUrl;
    public String cancelUrl;
    public int bindType;// 綁卡型別
    public String cardNo;
    public String cardPin;
    public String mobile;
    public String cardName;// 卡別名稱
}
