package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.MsgDialogBtnWithCheckBoxListener;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

/**
 * Handles the reload-tip dialog's first button. When the checkbox is ticked, it records that the
 * tip should not show again.
 */
public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda0 implements MsgDialogBtnWithCheckBoxListener {
    private final /* synthetic */ PayV2Fragment f$0;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda0(PayV2Fragment payV2Fragment) {
        this.f$0 = payV2Fragment;
    }

    @Override // com.jaldara.tw.listener.MsgDialogBtnWithCheckBoxListener
    public final void onConfirm(boolean z) {
        String tag = this.f$0.className;
        LogUtil.trace();
        if (z) {
            SharedPreferencesHelper.getInstance().markReloadTipShown();
        }
    }
}
