/*
 * Declares callbacks for choosing a featured item with its category id, for closing, and for
 * cancelling.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.OrderMenuCategoryResult;

public interface OrderFeaturedListener {
    void onFeaturedSelected(OrderMenuCategoryResult.Items item, String categoryId);
    void onClose();
    void onCancel();
}
