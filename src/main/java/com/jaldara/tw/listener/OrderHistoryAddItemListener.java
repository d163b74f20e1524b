/*
 * Declares one callback, onAddItem, that receives an item id string.
 */
package com.jaldara.tw.listener;

public interface OrderHistoryAddItemListener {
    void onAddItem(String itemId);
}
