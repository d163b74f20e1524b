package com.jaldara.tw.items;

/**
 * Amounts are kept as strings; remark starts empty rather than null, paid false.
 */
public class Invoice {
    public String title;
    public String date;
    public String amount;
    public String tax;
    public String total;
    public String remark = "";
    public boolean paid = false;
    public String invoiceNo;
    /** How the order's invoice is issued: an OrderUtil.InvoiceType name. */
    public String invoiceType;
    /** The mobile barcode carrier. */
    public String barcode;
    public String taxId;
    public String loveCode;
    public String associationCode;
    /** The association type's name in English and in Chinese. */
    public String typeNameEn;
    public String typeNameCn;
    public String contactNumber;
    public String detail;
    /** Set when the invoice fields failed their check, so the form shows the errors. */
    public boolean showError;
    /** The association code may be left empty. */
    public boolean associationOptional;
}
