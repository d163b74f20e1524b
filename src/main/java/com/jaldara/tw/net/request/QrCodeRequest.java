package com.jaldara.tw.net.request;

/**
 * Every field starts as "" rather than null, so an unset value reads as empty text.
 */
public class QrCodeRequest {
    public String qrCode = "";
    public String storeId = "";
    public String memberId = "";
    public String timestamp = "";
    public String sign = "";
    public String version = "";
    public String channel = "";
    public String extra = "";
}
