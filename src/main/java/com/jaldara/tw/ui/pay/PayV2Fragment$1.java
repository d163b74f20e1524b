/*
 * Listener for the auto-reload switch. Turning it on does not enable auto-reload at once; it shows
 * a two-button confirmation dialog whose handlers decide the value. Turning it off applies false
 * straight away.
 */
package com.jaldara.tw.ui.pay;

import android.widget.CompoundButton;

import com.jaldara.tw.util.MessageDialogUtil;

class PayV2Fragment$1 implements CompoundButton.OnCheckedChangeListener {
    final /* synthetic */ PayV2Fragment this$0;

    PayV2Fragment$1(PayV2Fragment this$0) {
        this.this$0 = this$0;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Returns early only when the fragment is both not added and detached; a fragment failing
        // just one of these tests still runs the handler.
        if (!this.this$0.isAdded() && this.this$0.isDetached()) {
            return;
        }
        if (isChecked) {
            String message = this.this$0.getString(2131756164);
            String firstButtonText = this.this$0.getString(2131755068);
            String secondButtonText = this.this$0.getString(2131755076);
            // Set to false before the dialog appears, so dismissing it without a button press
            // applies off.
            this.this$0.autoReloadEnabled = false;
            MessageDialogUtil.showMessageDialogWithDismiss(this.this$0.getActivity(), "", message, firstButtonText, new PayV2Fragment$1$1(this), secondButtonText, new PayV2Fragment$1$2(this), new PayV2Fragment$1$3(this));
            return;
        }
        PayV2Fragment.updateAutoReload(this.this$0, false);
    }
}
