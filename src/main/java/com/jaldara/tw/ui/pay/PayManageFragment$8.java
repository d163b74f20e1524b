/*
 * Handles a tap on removing a card. It acts only while the fragment's card list holds more than
 * one card: it logs a screen view when attached, then calls PayManageFragment.removeCard.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.util.LogUtil;

class PayManageFragment$8 implements View.OnClickListener {
    private PayManageFragment fragment;

    PayManageFragment$8(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String tag = this.fragment.TAG;
        LogUtil.getMethodName();
        // With a single card left the tap is ignored, so the last remaining card can't be removed
        // through this button.
        if (PayManageFragment.getCardList(this.fragment).size() > 1) {
            if (this.fragment.isAdded() && !this.fragment.isDetached()) {
                FAManager.logScreenEvent(this.fragment.requireActivity(), "Pay_Remove_Card");
            }
            PayManageFragment.removeCard(this.fragment);
        }
    }
}
