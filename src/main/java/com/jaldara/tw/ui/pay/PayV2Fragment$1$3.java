/*
 * Dismiss listener of the auto-reload confirmation dialog that reapplies whatever
 * autoReloadEnabled holds, which is false unless a button changed it, since the switch handler
 * sets false before showing the dialog.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.DialogDismissListener;
import com.jaldara.tw.util.LogUtil;

class PayV2Fragment$1$3 implements DialogDismissListener {
    private final PayV2Fragment$1 this$1;

    PayV2Fragment$1$3(PayV2Fragment$1 listener) {
        this.this$1 = listener;
    }

    @Override // com.jaldara.tw.listener.DialogDismissListener
    public final void onDismiss() {
        String tag = this.this$1.this$0.tag;
        LogUtil.logEnter();
        PayV2Fragment.updateAutoReload(this.this$1.this$0, this.this$1.this$0.autoReloadEnabled);
    }
}
