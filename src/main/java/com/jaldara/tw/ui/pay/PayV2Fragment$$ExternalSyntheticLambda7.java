/*
 * Button listener for the reload tip dialog. Besides storing the opt-out when asked, it opens the
 * auto-reload binding sheet for the card captured when the dialog was built.
 */
package com.jaldara.tw.ui.pay;

import androidx.fragment.app.Fragment;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.MsgDialogBtnWithCheckBoxListener;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.SharedPreferencesHelper;

public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda7 implements MsgDialogBtnWithCheckBoxListener {
    private final /* synthetic */ PayV2Fragment f$0;
    private final /* synthetic */ QueryCardResult.OTGCard f$1;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda7(PayV2Fragment payV2Fragment, QueryCardResult.OTGCard card) {
        this.f$0 = payV2Fragment;
        this.f$1 = card;
    }

    @Override // com.jaldara.tw.listener.MsgDialogBtnWithCheckBoxListener
    public final void onConfirm(boolean z) {
        Fragment fragment = this.f$0;
        QueryCardResult.OTGCard card = this.f$1;
        // A true argument records the tip as shown, the same as the dialog's other button.
        if (z) {
            SharedPreferencesHelper.getInstance().markReloadTipShown();
        }
        // The sheet opens only while the fragment still has a context, so a click after the
        // fragment detaches only stores the preference; the activity must be a MainActivity.
        if (fragment.getContext() != null) {
            PayBindAutoReloadBottomSheetFragment payBindAutoReloadBottomSheetFragment = new PayBindAutoReloadBottomSheetFragment();
            payBindAutoReloadBottomSheetFragment.card = card;
            ((MainActivity) fragment.getActivity()).addFragment(payBindAutoReloadBottomSheetFragment);
        }
    }
}
