package com.jaldara.tw.items.shareperference;

/** The passcode a member set, kept per account email. */
public class PassCodeItem {
    /**
     * The fields are public and also have accessors; both reach the same values.
     */
    public String email;
    public String passCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }
}
