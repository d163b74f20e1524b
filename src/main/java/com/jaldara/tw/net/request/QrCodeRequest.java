/*
 * Collects card, device, member and QR parameters for a QR code request as public string fields.
 */
package com.jaldara.tw.net.request;

public class QrCodeRequest {
    public String cardNo;
    public String issuer;
    public String merchantId;
    public String terminalId;
    public String expireDate;
    public String validationCode;
    public String email;
    public String osType;
    public String memberToken;
    public String deviceId;
    public String deviceName;
    public String token;
    public String appVersion;
    public String qrType;
    public String qrVersion;
    public String payMode;
    /**
     * From here on each field defaults to an empty string, while the fields above start null, so
     * these eight read as "" when unset.
     */
    public String qrCode = "";
    public String storeId = "";
    public String memberId = "";
    public String timestamp = "";
    public String sign = "";
    public String version = "";
    public String channel = "";
    public String extra = "";
}
