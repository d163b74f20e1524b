/*
 * Dismiss listener passed once card details have loaded; closing the reload terms page taps
 * reloadButton programmatically.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.PayDialogDismissListener;

public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda6 implements PayDialogDismissListener {
    private final /* synthetic */ PayV2Fragment f$0;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda6(PayV2Fragment payV2Fragment) {
        this.f$0 = payV2Fragment;
    }

    @Override // com.jaldara.tw.listener.PayDialogDismissListener
    public final void onDismiss() {
        // Behaves the same as the listener used by the direct reload path, so both paths end the
        // same way.
        this.f$0.reloadButton.callOnClick();
    }
}
