/*
 * Declares callbacks for a loaded item list with its category id, title and description, and for
 * selecting one item.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.util.List;

public interface OrderCatItemListListener {
    void onItemsLoaded(List<OrderMenuCategoryResult.Items> itemsArr, String categoryId,
                       String title, String desc);
    void onItemSelected(OrderMenuCategoryResult.Items item);
}
