/*
 * Settles the card area after loading: with at least one card it shows the loading view, hides the
 * placeholder and makes the pager lay out and redraw; with zero cards it shows the empty state.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

class PayCardLayoutRunnable implements Runnable {

    private PayV1Fragment fragment;
    private int cardCount;

    PayCardLayoutRunnable(PayV1Fragment fragment, int count) {
        this.fragment = fragment;
        this.cardCount = count;
    }

    @Override
    public void run() {
        if (cardCount > 0) {
            PayV1Fragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
            PayV1Fragment.getPlaceholderView(fragment).setVisibility(View.GONE);
            PayV1Fragment.getViewPager(fragment).requestLayout();
            PayV1Fragment.getViewPager(fragment).invalidate();
        } else {
            PayV1Fragment.showEmptyState(fragment);
        }
    }
}
