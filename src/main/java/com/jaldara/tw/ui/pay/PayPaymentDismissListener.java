/*
 * Makes the pay button visible again (0 is View.VISIBLE) when the confirm sheet for the
 * non-credit-card payment types is dismissed.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.PayDialogDismissListener;

class PayPaymentDismissListener implements PayDialogDismissListener {
    private PayClickListener outer;

    PayPaymentDismissListener(PayClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onDismiss() {
        PayReloadBottomSheetFragment.getPayButton(this.outer.fragment).setVisibility(0);
    }
}
