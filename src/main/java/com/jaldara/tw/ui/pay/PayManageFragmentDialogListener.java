/*
 * Dialog confirm handler that starts card deletion with no analytics event.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.MsgDialogBtnListener;

class PayManageFragmentDialogListener implements MsgDialogBtnListener {

    private PayManageFragment fragment;

    PayManageFragmentDialogListener(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        fragment.deleteCard();
    }

}
