/*
 * Passes the transfer dialog's choice back to the fragment, together with the isDefault mode
 * captured when the dialog was opened.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.PayTransferListener;
import com.jaldara.tw.net.result.QueryCardResult;

class PayManageFragmentTransferListener implements PayTransferListener {

    private PayManageFragment fragment;

    private boolean isDefault;

    PayManageFragmentTransferListener(PayManageFragment fragment, boolean z) {
        this.fragment = fragment;
        this.isDefault = z;
    }

    /**
     * Cancelling the dialog leaves the fragment unchanged.
     */
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onTransferCardSelected(QueryCardResult.OTGCard card, boolean z) {
        // The stored isDefault goes first, then the chosen card and the dialog's flag as given.
        fragment.onTransferTargetSelected(isDefault, card, z);
    }

}
