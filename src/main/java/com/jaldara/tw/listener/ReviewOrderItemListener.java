package com.jaldara.tw.listener;

import com.jaldara.tw.items.Invoice;

/**
 * onIncrease is overloaded, with and without qty, so implementers must provide both.
 */
public interface ReviewOrderItemListener {
    void onDecrease(int qty);
    void onIncrease();
    void onIncrease(int qty);
    void onDelete(int position);
    void onClear();
    void onInvoiceChanged(Invoice invoice);
    void onSubmit();
}
