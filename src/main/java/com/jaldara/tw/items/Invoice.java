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
}
