package com.jaldara.tw.items.shareperference;

/** The passcode a member set, kept per account email. */
public class PassCodeItem {
    public String email;
    public String passCode;
}
