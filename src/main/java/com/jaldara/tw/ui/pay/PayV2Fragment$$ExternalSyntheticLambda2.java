/*
 * Click handler for starting a reload. With no OTG cards loaded it fetches the selected card's
 * details and lets that callback continue. Otherwise it shows the reload terms page for a selected
 * card in normal status, provided at least one OTG card counts as valid. Dismissing the terms page
 * re-triggers reloadButton.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;

public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda2 implements View.OnClickListener {
    private final /* synthetic */ PayV2Fragment f$0;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda2(PayV2Fragment payV2Fragment) {
        this.f$0 = payV2Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PayV2Fragment payV2Fragment = this.f$0;
        if (payV2Fragment.otgCards.isEmpty()) {
            // Detail loading needs no current selection and an in-range selectedIndex; for
            // example, selectedIndex 1 with a one-entry cardList fails the bound check and the
            // click is ignored.
            if (payV2Fragment.selectedCard == null && !payV2Fragment.cardList.isEmpty() && payV2Fragment.selectedIndex < payV2Fragment.cardList.size()) {
                payV2Fragment.loadCardDetail(payV2Fragment.cardList.get(payV2Fragment.selectedIndex).getCardNo(), new PayV2Fragment$$ExternalSyntheticLambda13(payV2Fragment));
                return;
            }
            return;
        }
        // When no OTG card counts as valid, or the selected card is null or not in normal status,
        // the click also does nothing.
        if (CardUtil.countValidOtgCards(payV2Fragment.otgCards) > 0) {
            QueryCardResult.OTGCard card = payV2Fragment.selectedCard;
            if (card != null && CardUtil.getCustomCardStatus(card).equals(CardUtil.CustomCardStatus.normalCard)) {
                String title = payV2Fragment.requireContext().getString(2131755858);
                MainActivity mainActivity = (MainActivity) payV2Fragment.getActivity();
                QueryCardResult.OTGCard currentCard = payV2Fragment.selectedCard;
                PayV2Fragment$$ExternalSyntheticLambda14 dismissListener = new PayV2Fragment$$ExternalSyntheticLambda14(payV2Fragment);
                CardUtil.showPayWebReloadTnc(title, "https://card-service.example/MemberApi/AppReloadRule.html", Boolean.FALSE, Boolean.TRUE, mainActivity, currentCard, null, dismissListener, true);
            }
        }
    }
}
