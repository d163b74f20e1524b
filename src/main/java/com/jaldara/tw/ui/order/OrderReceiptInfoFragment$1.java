/*
 * Gson type token for an ArrayList of ReceiptInfo, keeping a reference to the
 * OrderReceiptInfoFragment it is constructed with.
 */
package com.jaldara.tw.ui.order;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.ReceiptInfoResult;

import java.util.ArrayList;

class OrderReceiptInfoFragment$1 extends TypeToken<ArrayList<ReceiptInfoResult.InfoResult.ReceiptInfo>> {
    private OrderReceiptInfoFragment fragment;

    OrderReceiptInfoFragment$1(OrderReceiptInfoFragment fragment) {
        this.fragment = fragment;
    }
}
