/*
 * Opens the payment-history screen for the pay fragment's current tab. The history fragment gets
 * the tab's title, then that tab's cards: all cards for tab 0, default cards for tab 1, and other
 * cards for any other index. Its own tabs are shown only when the current tab is not 0.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.util.LogUtil;

class PayV1FragmentClickListener implements View.OnClickListener {

    private PayV1Fragment fragment;

    PayV1FragmentClickListener(PayV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String tag = fragment.logTag;
        PayV1Fragment.getTabs(fragment).getAdapter().getItem(PayV1Fragment.getCurrentTab(fragment));
        LogUtil.debug();
        PayHistoryListFragment historyListFragment = new PayHistoryListFragment();
        // Appending an empty string turns the tab item into text, so a null item becomes "null".
        historyListFragment.title = PayV1Fragment.getTabs(fragment).getAdapter().getItem(PayV1Fragment.getCurrentTab(fragment)) + "";
        if (PayV1Fragment.getCurrentTab(fragment) == 0) {
            historyListFragment.allCards = PayV1Fragment.getAllCards(fragment);
        } else if (PayV1Fragment.getCurrentTab(fragment) == 1) {
            historyListFragment.cards = PayV1Fragment.getDefaultCards(fragment);
        } else {
            historyListFragment.cards = PayV1Fragment.getOtherCards(fragment);
        }
        if (PayV1Fragment.getCurrentTab(fragment) != 0) {
            historyListFragment.showTabs = true;
        } else {
            historyListFragment.showTabs = false;
        }
        ((MainActivity) fragment.getActivity()).addFragment(historyListFragment);
    }
}
