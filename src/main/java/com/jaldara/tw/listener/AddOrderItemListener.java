/*
 * Declares one no-argument callback, onAddOrderItem, for implementers to handle.
 */
package com.jaldara.tw.listener;

public interface AddOrderItemListener {
    void onAddOrderItem();
}
