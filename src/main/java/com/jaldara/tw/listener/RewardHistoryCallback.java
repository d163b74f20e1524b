/*
 * Declares callbacks for a detail quantity, an item click by position, and a refresh.
 */
package com.jaldara.tw.listener;

public interface RewardHistoryCallback {
    void onDetail(int qty);
    void onItemClick(int position);
    void onRefresh();
}
