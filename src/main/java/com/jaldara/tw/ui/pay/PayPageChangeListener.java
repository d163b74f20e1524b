package com.jaldara.tw.ui.pay;

import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.util.LogUtil;

/**
 * Keeps the fragment's card index and countdown card view in step with the pager.
 */
class PayPageChangeListener implements ViewPager.OnPageChangeListener{

    private PayV1Fragment fragment;


    PayPageChangeListener(PayV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void _BOUNDARY(int index) {
        LogUtil.logEntry();
        // The index is stored first because updateCardView reads it back through getCardIndex.
        PayV1Fragment.setCardIndex(fragment, index);
        GlobalClass.updateCardView(PayV1Fragment.getCountdownLayout(fragment), PayV1Fragment.getCardIndex(fragment), fragment.requireContext());
        PayV1Fragment.onCardPageChanged(fragment, index);
    }

    @Override
    public final void INotificationSideChannel(int value) {}

    @Override
    public final void _CREATION(int position, float offset) {}
}
