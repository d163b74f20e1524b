/*
 * Confirm button handler for card deletion. It logs the delete-confirm analytics event before
 * asking the fragment to delete the card.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MsgDialogBtnListener;

class PayManageFragmentConfirmListener implements MsgDialogBtnListener {

    private PayManageFragment fragment;

    PayManageFragmentConfirmListener(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick() {
        // The event is logged before deleteCard, so it is recorded even if the deletion later
        // fails.
        FAManager.logEvent(FAEvent.CARD_DELETE_EVENT, FAEvent.CARD_DELETE_CONFIRM);
        fragment.deleteCard();
    }

}
