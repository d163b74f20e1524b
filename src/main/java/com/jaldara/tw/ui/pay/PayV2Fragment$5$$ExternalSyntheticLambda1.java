/*
 * Callback that appends a loaded card to the fragment's card list and then selects it using the
 * position captured at creation. The card is already in the list when selectCard runs.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.result.QueryCardResult;

public final class PayV2Fragment$5$$ExternalSyntheticLambda1 implements CardDetailCallback {
    private PayV2Fragment$5 listener;
    private int position;

    public PayV2Fragment$5$$ExternalSyntheticLambda1(PayV2Fragment$5 listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onCardLoaded(QueryCardResult.OTGCard card) {
        PayV2Fragment$5 transferListener = this.listener;
        int index = this.position;
        // The card is appended at the end of the list. position is passed to selectCard as it was
        // captured and is not recomputed from the new list size.
        PayV2Fragment.getCardList(transferListener.payFragment).add(card);
        PayV2Fragment.selectCard(transferListener.payFragment, card, index);
    }
}
