/*
 * Runs when a card finishes loading into a PayV1Fragment. It appends the card to the fragment's
 * bound cards, resets the selection to index 0 and updates the card UI, then may offer a reload
 * dialog with a "do not show again" checkbox. The first button only records the checkbox. The
 * second button also records it and opens a PayBindAutoReloadBottomSheetFragment for this card.
 * The fragment's hasShownReloadDialog flag limits the prompt to once per fragment instance, and
 * the checkbox choice stored through SharedPreferencesHelper keeps it from appearing on later
 * loads.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.MsgDialogBtnWithCheckBoxListener;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

final class PayCardLoadedCallback implements CardDetailCallback {

    private PayV1Fragment payFragment;

    PayCardLoadedCallback(PayV1Fragment fragment) { payFragment = fragment; }

    @Override
    public final void onCardLoaded(QueryCardResult.OTGCard card) {
        PayV1Fragment fragment = payFragment;
        fragment.boundCards.add(card);
        fragment.cardIndex = 0;
        fragment.updateCardUi(card, fragment.cardIndex, false);
        // The prompt is considered only for cards without auto reload, and only when isDialogShown
        // returns false for the stored dialog key.
        if (!card.isAutoReload() && !SharedPreferencesHelper.getInstance().isDialogShown(SharedPreferencesHelper.getInstance().getDialogKey())) {
            // Cards loaded later in the same fragment skip the prompt once it has been shown.
            if (!fragment.hasShownReloadDialog) {
                GlobalClass.resetPayState();
                String title = fragment.getString(R.string.reload_dialog_title);
                String message = fragment.getString(R.string.reload_dialog_message);
                String firstButtonText = fragment.getString(R.string.got_it);
                String secondButtonText = fragment.getString(R.string.bind_card);
                String checkBoxText = fragment.getString(R.string.reload_dialog_not_show_checkbox);
                MessageDialogUtil.showMessageDialog(fragment.getActivity(),
                        title,
                        message,
                        firstButtonText,
                        new MsgDialogBtnWithCheckBoxListener() {
                            @Override
                            public final void onButtonClick(boolean isChecked) {
                                LogUtil.logEntry();
                                // Ticking the checkbox marks the stored dialog key as shown, so
                                // the condition above fails on later loads.
                                if (isChecked){
                                    SharedPreferencesHelper.getInstance().setDialogShown(SharedPreferencesHelper.getInstance().getDialogKey());
                                }
                            }
                        },
                        secondButtonText,
                        new MsgDialogBtnWithCheckBoxListener() {
                            @Override
                            public final void onButtonClick(boolean isChecked) {
                                if (isChecked){
                                    SharedPreferencesHelper.getInstance().setDialogShown(SharedPreferencesHelper.getInstance().getDialogKey());
                                }
                                // The bottom sheet is opened only while the fragment still has a
                                // context, because the button can be pressed after the fragment is
                                // detached.
                                if(fragment.getContext() != null){
                                    PayBindAutoReloadBottomSheetFragment bottomSheetFragment = new PayBindAutoReloadBottomSheetFragment();
                                    // The card is handed to the sheet before it is shown, so the
                                    // sheet works on the card that triggered the prompt.
                                    bottomSheetFragment.reloadCard = card;
                                    ((MainActivity) fragment.getActivity()).showFragment(bottomSheetFragment);
                                }
                            }
                        },
                        checkBoxText);
                // Set right after the dialog call, whatever the user later picks, so this fragment
                // instance never prompts twice.
                fragment.hasShownReloadDialog = true;
            }
        }
    }
}
