/*
 * Lists card numbers in two separate fields, plus a page index starting at 0.
 */
package com.jaldara.tw.net.request;

import java.util.ArrayList;

public class RequestPaymentTransactionHistory {
    public ArrayList<String> cardNoList;
    public ArrayList<String> cardNos;
    public int pageIndex;
}
