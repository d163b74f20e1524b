/*
 * Second button of the auto-reload confirmation dialog: it turns auto-reload on by storing true in
 * autoReloadEnabled and applying it through updateAutoReload.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.util.LogUtil;

class PayV2Fragment$1$2 implements MsgDialogBtnListener {
    private final PayV2Fragment$1 this$1;

    PayV2Fragment$1$2(PayV2Fragment$1 listener) {
        this.this$1 = listener;
    }

    @Override // com.jaldara.tw.listener.MsgDialogBtnListener
    public final void onButtonClick() {
        String tag = this.this$1.this$0.tag;
        LogUtil.logEnter();
        this.this$1.this$0.autoReloadEnabled = true;
        PayV2Fragment.updateAutoReload(this.this$1.this$0, this.this$1.this$0.autoReloadEnabled);
    }
}
