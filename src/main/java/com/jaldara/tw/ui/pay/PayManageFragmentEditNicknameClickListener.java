/*
 * Click handler for editing a card's nickname. It opens a nickname dialog prefilled with the
 * current input text and saves the entered name for the selected card on confirm.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.NickNameDialogBtnListener;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.LogUtil;

class PayManageFragmentEditNicknameClickListener implements View.OnClickListener {

    final PayManageFragment fragment;

    PayManageFragmentEditNicknameClickListener(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LogUtil.log();
        // requireActivity throws when the fragment is not attached, so tracking only runs while it
        // is added and not detached.
        if (fragment.isAdded() && !fragment.isDetached()) {
            FAManager.trackEvent(fragment.requireActivity(), "Pay_Edit_Card_Nickname");
        }
        // The dialog is prefilled with the nickname field's current text, and the dialog returned
        // is handed to the fragment through showDialog.
        PayManageFragment.showDialog(fragment, DialogUtil.showNicknameDialog((BaseActivity) fragment.getActivity(), fragment.getString(R.string.app_card_nick_name_hint), "", fragment.getString(R.string.app_save), PayManageFragment.getNicknameInput(fragment).getText().toString(), fragment.getString(R.string.app_btn_cancel), new MsgDialogBtnListener() {
            // Cancel does nothing beyond the dialog's own dismissal.
            @Override
            public final void onButtonClick() {
            }
        }, fragment.getString(R.string.app_card_delete), new NickNameDialogBtnListener() {
            @Override
            public final void onConfirm(String s) {
                FAManager.logEvent(FAEvent.NICKNAME_EVENT, FAEvent.NICKNAME_SAVE);
                // The selected card is read when the user confirms, not when the dialog opened, so
                // a change of selection in between applies.
                PayManageFragment.updateNickname(fragment, s, PayManageFragment.getSelectedCard(fragment));
            }
        }));
    }

}
