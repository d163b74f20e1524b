/*
 * Close-button handler. It tells the reload listener, if one is set, that reloading is finished,
 * then leaves the page through the activity's back press.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.util.LogUtil;

class PayWebAutoReloadTncFragment$2 implements View.OnClickListener {
    private PayWebAutoReloadTncFragment fragment;

    PayWebAutoReloadTncFragment$2(PayWebAutoReloadTncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String tag = this.fragment.className;
        LogUtil.trace();
        if (PayWebAutoReloadTncFragment.getReloadListener(this.fragment) != null) {
            PayWebAutoReloadTncFragment.getReloadListener(this.fragment).onReloadFinished();
        }
        // Close leaves the page: without the back listener, back skips the web view's history.
        ((BaseActivity) this.fragment.getActivity()).backPressedListener = null;
        // Needs an attached fragment whose activity is a BaseActivity, or the cast and the call
        // fail.
        this.fragment.getActivity().onBackPressed();
    }
}
