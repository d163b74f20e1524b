/*
 * Handles a tap that opens the transaction history for the selected card. It logs an analytics
 * event, serializes the card to JSON with Gson and passes it as the "cardObject" argument, then
 * asks MainActivity to replace the current fragment with the history screen.
 */
package com.jaldara.tw.ui.pay;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.util.LogUtil;

class PayManageFragment$4 implements View.OnClickListener {
    private PayManageFragment fragment;

    PayManageFragment$4(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FAManager.logEvent(FAEvent.CATEGORY_PAY, FAEvent.EVENT_VIEW_HISTORY);
        String tag = this.fragment.TAG;
        LogUtil.getMethodName();
        Fragment fragmentPayManageHistory = new PayTransactionHistoryFragment();
        Bundle bundle = new Bundle();
        // The card travels as a JSON string, so the history fragment must parse it back into a
        // matching type. A null selected card serializes to the string "null".
        bundle.putString("cardObject", new Gson().toJson(PayManageFragment.getSelectedCard(this.fragment)));
        fragmentPayManageHistory.setArguments(bundle);
        ((MainActivity) this.fragment.getActivity()).replaceFragment(fragmentPayManageHistory);
    }
}
