package com.jaldara.tw.items;

/**
 * expireDate is kept as a string; nothing here parses or checks it.
 */
public class QrCodeItem {
    public String type;
    public String code;
    public String barcode;
    public String expireDate;
}
