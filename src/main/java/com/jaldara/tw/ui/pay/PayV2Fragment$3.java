/*
 * Reacts to the auto-reload switch for the selected card. For a card that has auto-reload, turning
 * the switch on opens the bind sheet and turning it off disables auto-reload. For a card without
 * it, turning the switch on shows the terms dialog and resets the switch to off at once. The
 * switch is turned on later only by the bind sheet's callback. With no selected card, nothing
 * happens.
 */
package com.jaldara.tw.ui.pay;

import android.widget.CompoundButton;

import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.LogUtil;

class PayV2Fragment$3 implements CompoundButton.OnCheckedChangeListener {

    final PayV2Fragment payFragment;

    PayV2Fragment$3(PayV2Fragment payFragment) {
        this.payFragment = payFragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Programmatic setChecked calls also reach this method whenever the switch state actually
        // changes.
        if (PayV2Fragment.getSelectedCard(payFragment) == null) {
            return;
        }
        if (PayV2Fragment.getSelectedCard(payFragment).isAutoReload()) {
            // Turning on a card that has auto-reload opens the bind sheet. Its callback then sets
            // the switch: checked on success, or synced with freshly fetched card detail
            // otherwise.
            if (isChecked) {
                final PayBindAutoReloadBottomSheetFragment bindFragment = new PayBindAutoReloadBottomSheetFragment();
                bindFragment.card = PayV2Fragment.getSelectedCard(payFragment);
                bindFragment.fromSwitch = true;
                bindFragment.autoReloadCallback = (resultStatus -> {
                    if (!resultStatus) {
                        payFragment.fetchCardDetail(PayV2Fragment.getSelectedCard(payFragment).getCardNo(),
                                resultCard-> {
                                    PayV2Fragment.getSelectedCard(payFragment).setIsAutoReload(resultCard.getIsAutoReload());
                                    PayV2Fragment.getAutoReloadSwitch(payFragment).setChecked(PayV2Fragment.getSelectedCard(payFragment).isAutoReload());
                                });
                    } else {
                        // If the switch is already on, setChecked(true) changes nothing and does
                        // not re-enter this listener. If the fetch path turns the switch off, the
                        // re-entry finds isChecked false and, since the card's flag is now
                        // updated, does nothing more.
                        PayV2Fragment.getAutoReloadSwitch(payFragment).setChecked(true);
                    }
                });
                bindFragment.autoReloadEnabled = true;

                ((MainActivity) payFragment.getActivity()).showFragment(bindFragment);
                return;
            }
            // Reached when the card already has auto-reload and the switch is turned off.
            PayV2Fragment.disableAutoReload(payFragment);
            return;
        }
        // Turning the switch off for a card without auto-reload falls through with no effect.
        if (isChecked) {
            String dialogMsg = payFragment.getContext().getString(R.string.pay_auto_reload_dialog_msg);
            CardUtil.showAutoReloadDialog(dialogMsg, "https://www.coffeeshop.example/MemberWebsite/AutoReloadTerms_for_App.html", Boolean.FALSE, (MainActivity) payFragment.getActivity(), PayV2Fragment.getSelectedCard(payFragment),
                    () -> {
                        PayV2Fragment.onAutoReloadChanged(payFragment);
                        if (payFragment.getActivity() != null) {
                            ((BaseActivity) payFragment.getActivity()).hideProgress();
                        }

                        LogUtil.log();
                        // Opens the bind sheet 200 ms after the confirm. Nothing is shown if the
                        // fragment has left its activity by then.
                        StarbucksApplication.getInstance().handler.postDelayed(() -> {
                            if (payFragment.getActivity() == null) {
                                return;
                            }
                            ((BaseActivity) payFragment.getActivity()).hideProgress();

                            PayBindAutoReloadBottomSheetFragment bindFragment = new PayBindAutoReloadBottomSheetFragment();
                            bindFragment.card = PayV2Fragment.getSelectedCard(payFragment);
                            bindFragment.autoReloadEnabled = true;

                            ((MainActivity) payFragment.getActivity()).showFragment(bindFragment);
                        }, 200);
                    });
            // This re-enters the listener with isChecked false. For a card without auto-reload,
            // that call matches no branch, so the switch simply stays off until a later callback
            // sets it.
            PayV2Fragment.getAutoReloadSwitch(payFragment).setChecked(false);
        }
    }
}
