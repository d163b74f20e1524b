package com.jaldara.tw.ui.pay;

import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;

/**
 * Shows the card picked from the reload sheet's card list: a card already fetched is shown at
 * once, any other is fetched first (PayReloadCardSelectorCallback adds, binds and shows it).
 */
final class PayReloadCardSelector {
    /**
     * The list response listener whose fragment holds the reload sheet's card list and shows the
     * chosen card.
     */
    final CardListResponseListener outer;

    PayReloadCardSelector(CardListResponseListener outer) {
        this.outer = outer;
    }

    /**
     * A card whose number is already in the sheet's card list is bound and shown with no request.
     * Any other card is fetched first.
     */
    void select(QueryCardListResult.SBKCard card) {
        PayReloadBottomSheetFragment fragment = this.outer.fragment;
        QueryCardResult.OTGCard loaded = CardUtil.findCardByNo(card.getCardNo(), PayReloadBottomSheetFragment.getCardList(fragment));
        if (loaded != null) {
            PayReloadBottomSheetFragment.bindCard(fragment, loaded);
            fragment.showSelectedCard(loaded);
            return;
        }
        fragment.loadCardDetail(card.getCardNo(), new PayReloadCardSelectorCallback(this));
    }
}
