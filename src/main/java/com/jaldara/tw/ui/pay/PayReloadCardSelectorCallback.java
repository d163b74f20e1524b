/*
 * Receives a card's details and applies them to the reload sheet, which it reaches through the
 * selector's outer field. The card is added to the card list, bound, and shown as the selected
 * card.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.result.QueryCardResult;

public final class PayReloadCardSelectorCallback implements CardDetailCallback {
    private PayReloadCardSelector selector;

    public PayReloadCardSelectorCallback(PayReloadCardSelector callback) {
        this.selector = callback;
    }

    @Override
    public final void onCardDetail(QueryCardResult.OTGCard card) {
        // The card is appended before bindCard and showSelectedCard run, so it is already in the
        // list when they execute.
        PayReloadBottomSheetFragment.getCardList(this.selector.outer.fragment).add(card);
        PayReloadBottomSheetFragment.bindCard(this.selector.outer.fragment, card);
        this.selector.outer.fragment.showSelectedCard(card);
    }
}
