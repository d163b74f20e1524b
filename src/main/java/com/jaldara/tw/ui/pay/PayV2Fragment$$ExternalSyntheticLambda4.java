/*
 * Click handler that opens the full payment history list as a separate fragment on the main
 * activity.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.util.LogUtil;

public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda4 implements View.OnClickListener {
    private final /* synthetic */ PayV2Fragment f$0;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda4(PayV2Fragment payV2Fragment) {
        this.f$0 = payV2Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PayV2Fragment payV2Fragment = this.f$0;
        String tag = payV2Fragment.tag;
        LogUtil.logEnter();
        PayHistoryListFragment payHistoryListFragment = new PayHistoryListFragment();
        // The new fragment takes the current historyFilter and is marked not embedded; getActivity
        // must return a MainActivity or the cast throws ClassCastException.
        payHistoryListFragment.title = payV2Fragment.getString(2131755793);
        payHistoryListFragment.filter = payV2Fragment.historyFilter;
        payHistoryListFragment.embedded = false;
        ((MainActivity) payV2Fragment.getActivity()).addFragment(payHistoryListFragment);
    }
}
