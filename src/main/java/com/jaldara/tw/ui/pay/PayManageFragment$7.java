/*
 * Handles a tap on reporting a lost card. It logs an analytics event, then proceeds only for a
 * card in normal status or in notOpenCardHaveVerificationCode status. In that case it builds a
 * PayWebReportLostFragment with a title, a rule page address, a go-back flag and the card as JSON.
 * It attaches a PayManageFragment$7$1 callback and adds the web fragment over the current screen
 * through MainActivity.
 */
package com.jaldara.tw.ui.pay;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.LogUtil;

class PayManageFragment$7 implements View.OnClickListener {
    final PayManageFragment fragment;

    PayManageFragment$7(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FAManager.logEvent(FAEvent.CATEGORY_PAY, FAEvent.EVENT_REPORT_LOST);
        String tag = this.fragment.TAG;
        LogUtil.getMethodName();
        // For any other status, such as a card already reported lost, the tap does nothing beyond
        // the analytics event.
        if (CardUtil.getCardStatus(PayManageFragment.getSelectedCard(this.fragment)).equals(CardUtil.CustomCardStatus.normalCard) || CardUtil.getCardStatus(PayManageFragment.getSelectedCard(this.fragment)).equals(CardUtil.CustomCardStatus.notOpenCardHaveVerificationCode)) {
            PayWebReportLostFragment payWebReportLostFragment = new PayWebReportLostFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", this.fragment.getContext().getString(2131755819));
            bundle.putString("urlLink", "https://cards.example/MemberApi/AppLostRule.html");
            bundle.putBoolean("isWebViewGoBack", true);
            // The selected card goes in as a JSON string, so the web fragment receives a copy of
            // its state at tap time.
            bundle.putString("currentCard", new Gson().toJson(PayManageFragment.getSelectedCard(this.fragment)));
            payWebReportLostFragment.setArguments(bundle);
            // The callback is set on a field, not in the bundle, so it is not part of the
            // arguments the framework restores when it recreates the fragment.
            payWebReportLostFragment.listener = new PayManageFragment$7$1(this);
            ((MainActivity) this.fragment.getActivity()).addFragment(payWebReportLostFragment);
        }
    }
}
