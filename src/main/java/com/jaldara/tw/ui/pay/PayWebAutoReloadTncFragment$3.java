/*
 * Back-button handler that hands the press straight to the activity. Unlike the close button, it
 * keeps the backPressedListener set in onResume.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.util.LogUtil;

class PayWebAutoReloadTncFragment$3 implements View.OnClickListener {
    private PayWebAutoReloadTncFragment fragment;

    PayWebAutoReloadTncFragment$3(PayWebAutoReloadTncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String tag = this.fragment.className;
        LogUtil.trace();
        this.fragment.getActivity().onBackPressed();
    }
}
