/*
 * Click handler on the countdown area that restarts the payment code for the current card. It acts
 * only when a card is selected, its status is a normal card and a timer exists. It then shows the
 * countdown layout with blank text, cancels the running timer and asks the fragment to request a
 * reload.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.LogUtil;

final class PayCountdownClickListener implements View.OnClickListener {

    private PayV1Fragment payFragment;

    PayCountdownClickListener(PayV1Fragment fragment) { payFragment = fragment; }

    @Override
    public final void onClick(View view) {
        PayV1Fragment fragment = payFragment;
        if (fragment.currentCard != null) {
            if (CardUtil.getCardStatus(fragment.currentCard).equals(CardUtil.CustomCardStatus.normalCard)){

                if (fragment.countDownTimer != null) {
                    fragment.countdownLayout.setVisibility(View.VISIBLE);
                    fragment.countdownText.setText(" ");
                    if (fragment.countDownTimer != null) fragment.countDownTimer.cancel();
                    fragment.countDownTimer.cancel();
                    LogUtil.logEntry();
                    QueryCardResult.OTGCard card = fragment.currentCard;
                    fragment.requestReload();
                }
            }
        }
    }
}
