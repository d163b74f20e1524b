/*
 * Handles a tap on adding a gold card by validation code. It logs a screen view while attached and
 * opens a text-input dialog from DialogUtil. It stores that dialog on the fragment so
 * PayManageFragment$9$2 can dismiss it once a code is entered.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.util.DialogUtil;

class PayManageFragment$9 implements View.OnClickListener {
    final PayManageFragment fragment;

    PayManageFragment$9(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.isAdded() && !this.fragment.isDetached()) {
            FAManager.logScreenEvent(this.fragment.requireActivity(), "Pay_New_Gold_Card_Validation_Code");
        }
        // The MsgDialogBtnListener passed here has an empty onConfirm, so the entered code reaches
        // the request only through PayManageFragment$9$2.onValidationCodeInput.
        PayManageFragment.setValidationDialog(this.fragment, DialogUtil.showNickNameDialog((BaseActivity) this.fragment.getActivity(), this.fragment.getString(2131755811), "", this.fragment.getString(2131755800), "", this.fragment.getString(2131755068), new MsgDialogBtnListener() {
            @Override
            public final void onConfirm() {
            }
        }, this.fragment.getString(2131755069), new PayManageFragment$9$2(this)));
    }
}
