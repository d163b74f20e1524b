/*
 * Click handler that restarts the payment countdown for a selected card in normal status. It shows
 * the countdown view with blank text, stops the running timer and then calls resetPayment.
 */
package com.jaldara.tw.ui.pay;

import android.os.CountDownTimer;
import android.view.View;

import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.LogUtil;

public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda15 implements View.OnClickListener {
    private final /* synthetic */ PayV2Fragment f$0;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda15(PayV2Fragment payV2Fragment) {
        this.f$0 = payV2Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PayV2Fragment payV2Fragment = this.f$0;
        QueryCardResult.OTGCard card = payV2Fragment.selectedCard;
        // All three conditions must hold; with no card, another status or no timer, the click does
        // nothing.
        if (card != null && CardUtil.getCardStatus(card).equals(CardUtil.CustomCardStatus.normalCard) && payV2Fragment.countDownTimer != null) {
            payV2Fragment.countDownView.setVisibility(0);
            payV2Fragment.countDownText.setText(" ");
            CountDownTimer countDownTimer = payV2Fragment.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            payV2Fragment.countDownTimer.cancel();
            String tag = payV2Fragment.tag;
            LogUtil.logEnter();
            QueryCardResult.OTGCard currentCard = payV2Fragment.selectedCard;
            // The timer is cancelled before resetPayment, so no tick from the old countdown
            // arrives after the reset.
            payV2Fragment.resetPayment();
        }
    }
}
