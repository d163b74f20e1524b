/*
 * Keeps the fragment in step with the card pager. On each page selection it stores the new index,
 * updates the countdown layout for that index through GlobalClass, then notifies the fragment;
 * scroll callbacks are ignored.
 */
package com.jaldara.tw.ui.pay;

import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.util.LogUtil;

class PayPageChangeListener implements ViewPager.OnPageChangeListener{

    private PayV1Fragment fragment;


    PayPageChangeListener(PayV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int index) {
        LogUtil.logEntry();
        // The index is stored first because the next two calls read it back from the fragment.
        PayV1Fragment.setCardIndex(fragment, index);
        // requireContext throws if the fragment is no longer attached when a page is selected.
        GlobalClass.updateCardView(PayV1Fragment.getCountdownLayout(fragment), PayV1Fragment.getCardIndex(fragment), fragment.requireContext());
        PayV1Fragment.onCardPageChanged(fragment, index);
    }

    @Override
    public final void onPageScrollStateChanged(int value) {}

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {}
}
