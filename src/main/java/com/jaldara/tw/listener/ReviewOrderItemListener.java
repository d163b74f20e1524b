package com.jaldara.tw.listener;

import com.jaldara.tw.items.Invoice;

/**
 * The order review's row actions; positions index OrderUtil.orderItems.
 */
public interface ReviewOrderItemListener {
    void onSelectBag();
    void onInvoiceChanged(Invoice invoice);
    void onCheckout();
    void onRemoveItem(int position);
    void onAddItem(int position);
    void onAddMore();
    void onEditItem(int position);
}
