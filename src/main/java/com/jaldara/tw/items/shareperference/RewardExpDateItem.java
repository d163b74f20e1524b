package com.jaldara.tw.items.shareperference;

/** A member's reward expiry date, kept per account email. */
public class RewardExpDateItem {
    public String email;
    public String expiresOn;
}
