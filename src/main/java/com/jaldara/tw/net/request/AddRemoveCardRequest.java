/*
 * Carries the inputs for adding or removing a card as public string fields, each null until set.
 */
package com.jaldara.tw.net.request;

public class AddRemoveCardRequest {
    public String actionType;
    public String validationCode;
    public String defaultCard;
    public String cardName;
    public String cardNo;
    public String cardType;
    public String action;
}
