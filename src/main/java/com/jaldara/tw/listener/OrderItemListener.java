/*
 * Declares a click callback that receives one OrderMenuCategoryResult.Items entry.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.OrderMenuCategoryResult;

public interface OrderItemListener {
    void onItemClick(OrderMenuCategoryResult.Items item);
}
