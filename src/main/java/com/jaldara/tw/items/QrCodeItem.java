package com.jaldara.tw.items;

/**
 * expireDate is kept as a string; nothing here parses or checks it.
 */
public class QrCodeItem {
    public String type;
    public String code;
    public String barcode;
    public String expireDate;
    /** The member and device the pay code is asked for: saved at sign-in, read by the pay tab and the pay popup. */
    public String memberId;
    public String deviceId;
    public String deviceName;
    public String appVersion;
    public String channel;
    public String payMode;
    public String qrType;
    public String qrVersion;
}
