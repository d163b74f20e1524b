/*
 * Click handler that shows a message dialog about the new gold card. Tracking is guarded by the
 * attach check first.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.R;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.util.MessageDialogUtil;

class PayManageFragmentNewGoldCardClickListener implements View.OnClickListener {

    private PayManageFragment fragment;

    PayManageFragmentNewGoldCardClickListener(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The analytics call is skipped when the fragment is not attached, since requireActivity
        // would throw.
        if (fragment.isAdded() && !fragment.isDetached()) {
            FAManager.trackEvent(fragment.requireActivity(), "Pay_New_Gold_Card_In_Store_Open");
        }
        // The prompt dialog is shown whether or not the event was tracked.
        MessageDialogUtil.show(fragment.getActivity(), fragment.getString(R.string.payv2_new_gold_card_prompt_content));
    }

}
