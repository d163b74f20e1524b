/*
 * Gson type token for an ArrayList of ReceiptList, keeping a reference to the
 * OrderReceiptInfoItemFragment it is constructed with.
 */
package com.jaldara.tw.ui.order;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.ReceiptInfoResult;

import java.util.ArrayList;

class OrderReceiptInfoItemFragment$1 extends TypeToken<ArrayList<ReceiptInfoResult.InfoResult.ReceiptList>> {
    private OrderReceiptInfoItemFragment fragment;

    OrderReceiptInfoItemFragment$1(OrderReceiptInfoItemFragment fragment) {
        this.fragment = fragment;
    }
}
