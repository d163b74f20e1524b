/*
 * Handles a tap the same way: it stores the current card's custom status in the fragment's
 * cardStatus field, then runs the transfer-amount check with it.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.LogUtil;

/**
 * Passes true to checkTransferAmount. The listener for the same flow with false is otherwise
 * identical.
 */
class PayManageFragment$6 implements View.OnClickListener {
    private PayManageFragment fragment;

    PayManageFragment$6(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String tag = this.fragment.className;
        LogUtil.trace();
        // Storing lostCard explicitly and otherwise the looked-up status leaves cardStatus holding
        // exactly what getCustomCardStatus reports for currentCard.
        if (CardUtil.getCustomCardStatus(this.fragment.currentCard).equals(CardUtil.CustomCardStatus.lostCard)) {
            this.fragment.cardStatus = CardUtil.CustomCardStatus.lostCard;
        } else {
            this.fragment.cardStatus = CardUtil.getCustomCardStatus(this.fragment.currentCard);
        }
        // The check reads the same status that was just saved on the fragment, so later code that
        // reads cardStatus sees the value used here.
        this.fragment.checkTransferAmount(true, this.fragment.cardStatus);
    }
}
