/*
 * Shows the reload terms page for the current card and, once that page is dismissed, clicks the
 * fragment's reload button. With no bound cards, it first queries details for the card at
 * cardIndex in cardList. This happens only when no card is selected and the index is in range. It
 * then refreshes card state and shows the page only if the current card is normal. With bound
 * cards, it shows the page directly when at least one is a valid card and the current card is
 * normal.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.PayDialogDismissListener;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;

final class PayQueryClickListener implements View.OnClickListener {

    private PayV1Fragment payFragment;

    PayQueryClickListener(PayV1Fragment fragment) {
        payFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PayV1Fragment fragment = payFragment;
        if (fragment.boundCards.isEmpty()) {
            // The bounds check keeps get from throwing: with 2 cards in the list, index 2 skips
            // the query entirely.
            if (fragment.currentCard == null && !fragment.cardList.isEmpty() && fragment.cardIndex < fragment.cardList.size()) {
                fragment.queryCardDetail(fragment.cardList.get(fragment.cardIndex).getCardNo(),
                        new CardDetailCallback() {
                            @Override
                            public final void onCardDetail(QueryCardResult.OTGCard card) {
                                // The state is refreshed before the status is read, so the check
                                // sees currentCard as updated after the query.
                                fragment.refreshCardState();
                                if (CardUtil.getCustomCardStatus(fragment.currentCard).equals(CardUtil.CustomCardStatus.normalCard)) {
                                    CardUtil.showPayWebReloadTnc(fragment.requireContext().getString(R.string.payment_history_oneweek),
                                            "https://cardservice.example/MemberApi/AppReloadRule.html",
                                            false, true,
                                            (MainActivity) fragment.getActivity(),
                                            fragment.currentCard,
                                            null,
                                            new PayDialogDismissListener() {
                                                @Override
                                                public final void onDismiss() {
                                                    // Dismissing the terms page fires the reload
                                                    // button's own click handler, so the reload flow
                                                    // continues after the terms are seen.
                                                    fragment.reloadButton.callOnClick();
                                                }
                                            },
                                            false);
                                }
                            }
                        });
            }
        } else {
            // The null check on currentCard comes before its status is read, so the status call
            // never gets a missing card.
            if (CardUtil.countValidOtgCards(fragment.boundCards) > 0 && (fragment.currentCard != null)
                    && CardUtil.getCustomCardStatus(fragment.currentCard).equals(CardUtil.CustomCardStatus.normalCard)) {
                CardUtil.showPayWebReloadTnc(fragment.requireContext().getString(R.string.payment_history_oneweek),
                        "https://cardservice.example/MemberApi/AppReloadRule.html",
                        false, true,
                        (MainActivity) fragment.getActivity(),
                        fragment.currentCard,
                        null,
                        new PayDialogDismissListener() {
                            @Override
                            public final void onDismiss() {
                                fragment.reloadButton.callOnClick();
                            }
                        },
                        false);
            }
        }
    }
}
