package com.jaldara.tw.items.shareperference;

/** A member's e-invoice mobile barcode, kept per account email. */
public class EInvoiceItem {
    /**
     * The account this barcode belongs to; one item per email.
     */
    public String email;
    public String eInvoiceNumber;
}
