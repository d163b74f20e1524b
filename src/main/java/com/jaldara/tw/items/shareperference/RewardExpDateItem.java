package com.jaldara.tw.items.shareperference;

/** A member's reward expiry date, kept per account email. */
public class RewardExpDateItem {
    public String email;
    /**
     * Kept as text as given; nothing here parses or checks it.
     */
    public String expiresOn;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExpiresOn() {
        return expiresOn;
    }

    public void setExpiresOn(String expiresOn) {
        this.expiresOn = expiresOn;
    }
}
