/*
 * Makes the reload sheet's pay button visible again (0 is View.VISIBLE) when the credit-card
 * confirm sheet is dismissed.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.PayDialogDismissListener;

class PayCreditCardDismissListener implements PayDialogDismissListener {
    private PayClickListener outer;

    PayCreditCardDismissListener(PayClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onDismiss() {
        PayReloadBottomSheetFragment.getPayButton(this.outer.fragment).setVisibility(0);
    }
}
