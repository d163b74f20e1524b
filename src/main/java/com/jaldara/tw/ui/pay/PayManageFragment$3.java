/*
 * Handles a tap on editing the default card. It resets the fragment's state and logs a screen view
 * while attached, then posts PayManageFragment$3$1 to the application's main handler to run one
 * second later.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.firebaseAnalytics.FAManager;

class PayManageFragment$3 implements View.OnClickListener {
    final PayManageFragment fragment;

    PayManageFragment$3(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.resetState();
        // requireActivity throws when the fragment has no activity, so the screen log is made only
        // while the fragment is added and not detached.
        if (this.fragment.isAdded() && !this.fragment.isDetached()) {
            FAManager.logScreenEvent(this.fragment.requireActivity(), "Pay_Edit_Default_Card");
        }
        StarbucksApplication.getInstance().mainHandler.postDelayed(new PayManageFragment$3$1(this), 1000L);
    }
}
