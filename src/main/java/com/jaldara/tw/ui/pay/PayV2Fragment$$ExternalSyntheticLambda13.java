/*
 * Callback run after the selected card's details load, from the click handler that finds otgCards
 * empty. It refreshes the card state and, for a card whose custom status is normal, shows the
 * reload terms page; dismissing that page re-fires the reload button.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;

public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda13 implements CardDetailCallback {
    private final /* synthetic */ PayV2Fragment f$0;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda13(PayV2Fragment payV2Fragment) {
        this.f$0 = payV2Fragment;
    }

    @Override // com.jaldara.tw.listener.CardDetailCallback
    public final void onCardDetail(QueryCardResult.OTGCard card) {
        PayV2Fragment payV2Fragment = this.f$0;
        payV2Fragment.refreshCardState();
        // Any custom status other than normalCard ends the callback after the refresh, with no
        // page shown.
        if (CardUtil.getCustomCardStatus(payV2Fragment.selectedCard).equals(CardUtil.CustomCardStatus.normalCard)) {
            String title = payV2Fragment.requireContext().getString(2131755858);
            MainActivity mainActivity = (MainActivity) payV2Fragment.getActivity();
            QueryCardResult.OTGCard currentCard = payV2Fragment.selectedCard;
            PayV2Fragment$$ExternalSyntheticLambda6 dismissListener = new PayV2Fragment$$ExternalSyntheticLambda6(payV2Fragment);
            // The title, flags and null argument match the other reload entry point, so both show
            // the same page and differ only in their dismiss listener.
            CardUtil.showPayWebReloadTnc(title, "https://card-service.example/MemberApi/AppReloadRule.html", Boolean.FALSE, Boolean.TRUE, mainActivity, currentCard, null, dismissListener, true);
        }
    }
}
