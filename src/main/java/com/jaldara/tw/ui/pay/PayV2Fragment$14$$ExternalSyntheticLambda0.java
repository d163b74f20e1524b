/*
 * Dismiss listener that turns the fragment's auto-reload switch off. It reads the fragment from
 * the PayV2Fragment$14 listener it wraps.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.DialogDismissListener;

public final class PayV2Fragment$14$$ExternalSyntheticLambda0 implements DialogDismissListener {
    private PayV2Fragment$14 listener;

    public PayV2Fragment$14$$ExternalSyntheticLambda0(PayV2Fragment$14 listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
        PayV2Fragment fragment = this.listener.payFragment;
        PayV2Fragment.getAutoReloadSwitch(fragment).setChecked(false);
    }
}
