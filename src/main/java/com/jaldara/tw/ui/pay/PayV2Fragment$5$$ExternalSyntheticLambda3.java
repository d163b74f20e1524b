/*
 * Receives one card's details for a captured index, appends the card to the fragment's card list
 * and then reports it with that index. The append comes first, so the handler already finds the
 * card in the list.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.result.QueryCardResult;

public final class PayV2Fragment$5$$ExternalSyntheticLambda3 implements CardDetailCallback {
    private final PayV2Fragment$5 f$0;
    private final int f$1;

    public PayV2Fragment$5$$ExternalSyntheticLambda3(PayV2Fragment$5 transferListener, int i) {
        this.f$0 = transferListener;
        this.f$1 = i;
    }

    @Override
    public final void onCardDetail(QueryCardResult.OTGCard card) {
        PayV2Fragment$5 transferListener = this.f$0;
        int i = this.f$1;
        PayV2Fragment.getCardList(transferListener.fragment).add(card);
        PayV2Fragment.onCardDetailLoaded(transferListener.fragment, card, i);
    }
}
