/*
 * Carries login reply values as public strings: user, member and loyalty ids, tokens and login id.
 */
package com.jaldara.tw.net.result;

public class LoginResult extends BaseResult{

    public String APPUserId;
    public String MemberId;
    public String LoyaltyId;
    public String P1;
    public String P2;
    public String RefreshToken;
    public String AccessToken;
    public String LoginId;
}
