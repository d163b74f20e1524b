/*
 * Declares callbacks for a loaded category menu with its id and name, for a retry request, and for
 * an error.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.util.ArrayList;

public interface OrderMenuListener {
    void onMenuLoaded(String categoryId, String categoryName,
                      ArrayList<OrderMenuCategoryResult.Items> menu);
    void onRetry();
    void onError();
}
