/*
 * Gathers every sign-up input in one object, from personal and contact details to address, card,
 * device and push data.
 */
package com.jaldara.tw.net.request;

public class RegisterRequest {
    /**
     * Fields default to empty strings, so an unset one reads as "" rather than null. The one field
     * without an initializer is mask, which starts null.
     */
    public String districtCode = "";
    public String extra1 = "";
    public String extra2 = "";
    public String extra3 = "";
    public String extra4 = "";
    public String question = "";
    public String answer = "";
    public String code = "";
    public String agree = "";
    public String homeTelArea = "";
    public String homeTelNo = "";
    public String favoriteBeverage = "";
    public String favoriteFood = "";
    public String favoriteBean = "";
    public String favoriteStore = "";
    public String goldCardName = "";
    public String mask;
    public String nickName = "";
    public String name = "";
    public String mobile = "";
    public String source = "";
    public String gender = "";
    public String birthday = "";
    public String county = "";
    public String district = "";
    public String zip = "";
    public String address = "";
    public String idNo = "";
    public String email = "";
    public String password = "";
    public String referralCode = "";
    public String promoCode = "";
    public String account = "";
    public String deviceId = "";
    public String channelId = "";
    public String pushToken = "";
    private String extra = "";
    public String cardType = "";
    private String cardNo = "";
    public String cardPin = "";
    private String ext = "";
    private String tag = "";
    public String city = "";
    private String phoneCode = "";
    public String fullName = "";

    /**
     * A nested static type pairing a card type with a card number, both starting as empty strings.
     */
    public static class RegisterCard {
        private String cardType = "";
        private String cardNo = "";
    }
}
