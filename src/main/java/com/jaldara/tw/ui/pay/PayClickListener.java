/*
 * Runs the reload sheet's pay action. It first checks that the selected card's balance plus the
 * reload amount stays within the limit, and shows a warning if it does not. If the check passes,
 * it hides the pay button and opens the confirm sheet, but only for a recognised payment type,
 * compared case-insensitively with CardUtil.paymentType names. Credit card and the other supported
 * types take separate branches, and each has its own dismiss listener that shows the button again.
 * Any other type does nothing.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.LogUtil;

class PayClickListener implements View.OnClickListener {
    final PayReloadBottomSheetFragment fragment;

    PayClickListener(PayReloadBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean updateOK;
        FAManager.logItemEvent(FAEvent.payLabel, FAEvent.addMoneyLabel);
        // Card balance plus the reload amount may not exceed 50000
        if (PayReloadBottomSheetFragment.getAmount(this.fragment) + PayReloadBottomSheetFragment.getSelectedCard(this.fragment).getBalance() > 50000.0d) {
            // For example, a balance of 49800 plus a reload of 300 gives 50100, so the reload is
            // blocked. A sum of exactly 50000 passes.
            updateOK = false;
            // The warning is shown on the amount field, as the transfer sheet does.
            Object[] args = {PayReloadBottomSheetFragment.getAmountLayout(this.fragment), null, this.fragment.getString(R.string.string_card_balance), this.fragment.getContext()};
            int firstKey = NoiseKey.next();
            int secondKey = NoiseKey.next();
            GlobalClass.dispatch(firstKey, -856585196, NoiseKey.next(), secondKey, 856585206, NoiseKey.next(), args);
        } else {
            updateOK = true;
        }
        String str;
        // 8 is View.GONE. Hiding the button keeps it from being pressed again while the confirm
        // sheet is open, and PayCreditCardDismissListener restores it.
        if (updateOK && PayReloadBottomSheetFragment.paymentType.equalsIgnoreCase(CardUtil.paymentType.CreditCard.name())) {
            PayReloadBottomSheetFragment.getPayButton(this.fragment).setVisibility(8);
            DialogUtil.showPayReloadConfirmBottomSheet((BaseActivity) this.fragment.getActivity(), PayReloadBottomSheetFragment.getAmount(this.fragment), PayReloadBottomSheetFragment.getSelectedCard(this.fragment), new PayCreditCardDismissListener(this));
        } else if (updateOK && (PayReloadBottomSheetFragment.paymentType.equalsIgnoreCase(CardUtil.paymentType.LinePay.name()) || PayReloadBottomSheetFragment.paymentType.equalsIgnoreCase(CardUtil.paymentType.BindCard.name()) || PayReloadBottomSheetFragment.paymentType.equalsIgnoreCase(CardUtil.paymentType.OPW.name()) || PayReloadBottomSheetFragment.paymentType.equalsIgnoreCase(CardUtil.paymentType.ICP.name()) || PayReloadBottomSheetFragment.paymentType.equalsIgnoreCase(CardUtil.paymentType.JKOPay.name()))) {
            PayReloadBottomSheetFragment.getPayButton(this.fragment).setVisibility(8);
            str = this.fragment.logTag;
            String str2 = PayReloadBottomSheetFragment.paymentType;
            LogUtil.trace();
            // The confirm sheet reads the payment type and its label when its view is built.
            PayReloadConfirmBottomSheetFragment confirm = DialogUtil.showPayReloadConfirmBottomSheet((BaseActivity) this.fragment.getActivity(), PayReloadBottomSheetFragment.getAmount(this.fragment), PayReloadBottomSheetFragment.getSelectedCard(this.fragment), new PayPaymentDismissListener(this));
            // Only this branch copies the type and label onto the confirm sheet. The credit-card
            // branch leaves those fields as the sheet set them.
            confirm.paymentType = PayReloadBottomSheetFragment.paymentType;
            confirm.paymentTypeLabel = this.fragment.paymentLabel;
        }
    }
}
