/*
 * Passes one card's details to MainActivity.addCard, then calls handlePendingCards once the
 * pending list reaches the size captured at construction.
 */
package com.jaldara.tw.activity;

import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.result.QueryCardResult;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda5 implements CardDetailCallback {
    private MainActivity activity;
    private int index;

    @Override
    public final void onCardDetail(QueryCardResult.OTGCard card) {
        MainActivity activity = this.activity;
        int i = this.index;
        activity.addCard(card);
        // For example, a callback built with index 3 calls handlePendingCards only if pendingCards
        // holds exactly 3 entries when it runs. At any other size it only adds the card.
        if (activity.pendingCards.size() == i) {
            activity.handlePendingCards();
        }
    }

    public MainActivity$$ExternalSyntheticLambda5(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
