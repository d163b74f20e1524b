package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.LogUtil;

/**
 * Passes true to updateCardState. The listener for the same flow with false is otherwise
 * identical.
 */
class PayManageFragment$6 implements View.OnClickListener {
    private PayManageFragment fragment;

    PayManageFragment$6(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String tag = this.fragment.TAG;
        LogUtil.getMethodName();
        // Either branch stores the status derived from the selected card, so the stored status is
        // always refreshed before it is used.
        if (CardUtil.getCardStatus(PayManageFragment.getSelectedCard(this.fragment)).equals(CardUtil.CustomCardStatus.lostCard)) {
            PayManageFragment.setCardStatus(this.fragment, CardUtil.CustomCardStatus.lostCard);
        } else {
            PayManageFragment.setCardStatus(this.fragment, CardUtil.getCardStatus(PayManageFragment.getSelectedCard(this.fragment)));
        }
        PayManageFragment.updateCardState(this.fragment, true, PayManageFragment.getCardStatus(this.fragment));
    }
}
