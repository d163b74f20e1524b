/*
 * Stores fetched card details as the fragment's selected card and appends them to its card list. A
 * card already in the list is appended again.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.result.QueryCardResult;

public final class SelectedCardCallback implements CardDetailCallback {
    private PayReloadBottomSheetFragment fragment;

    public SelectedCardCallback(PayReloadBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCardDetail(QueryCardResult.OTGCard result) {
        this.fragment.selectedCard = result;
        this.fragment.cardList.add(result);
    }
}
