/*
 * Adds a token and its expiry to the base result's code fields, both as strings stored exactly as
 * given.
 */
package com.jaldara.tw.net.result;

public class ConnectLineResult extends BaseResult {

    private String Token;
    private String Expires;


    public void setToken(String token) {
        this.Token = token;
    }

    public void setExpires(String expires) {
        this.Expires = expires;
    }

    public String getToken() {
        return Token;
    }

    public String getExpires() {
        return Expires;
    }
}
