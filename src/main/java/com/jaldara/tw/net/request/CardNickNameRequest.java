/*
 * Pairs a card number with a nickname string; both start null.
 */
package com.jaldara.tw.net.request;

public class CardNickNameRequest {
    public String cardNo;
    public String nickName;
}
