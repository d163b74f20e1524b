/*
 * Handles events from the card picking dialog for the pay fragment. Selecting or cancelling closes
 * the dialog. Selecting also passes the card and its position to the fragment. A card detail
 * update fetches the full card by number and adds it to the dialog's adapter when it is new.
 * Clearing a card does nothing.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.adapter.PayV1CardAdapter;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.PayOtherCardListener;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.ui.dialog.PickCardDialogFragment;
import com.jaldara.tw.util.LogUtil;

class PayV2Fragment$15 implements PayOtherCardListener {
    private PayV2Fragment payFragment;
    private PickCardDialogFragment pickCardDialog;

    PayV2Fragment$15(PayV2Fragment fragment, PickCardDialogFragment dialog) {
        this.payFragment = fragment;
        this.pickCardDialog = dialog;
    }

    @Override
    public void onCardSelected(int position, QueryCardResult.OTGCard card) {
        LogUtil.log();
        card.getCardNo();
        LogUtil.log();
        // Dismissal allows state loss, so it does not fail when the activity has already saved its
        // state.
        if (this.pickCardDialog != null) {
            this.pickCardDialog.dismissAllowingStateLoss();
        }

        PayV2Fragment.selectCard(this.payFragment, card, position);

    }

    @Override
    public void onCancel() {
        if (this.pickCardDialog != null) {
            this.pickCardDialog.dismissAllowingStateLoss();
        }

    }

    @Override
    public void onCardDetailUpdate(QueryCardListResult.SBKCard sbkCard, final int position) {
        // The fetch is asynchronous, so the dialog may be gone when the card arrives. That case is
        // handled by the null check below.
        this.payFragment.fetchCardDetail(sbkCard.getCardNo(), new CardDetailCallback() {
            @Override
            public void onCardLoaded(QueryCardResult.OTGCard card) {
                PickCardDialogFragment dialog = PayV2Fragment$15.this.pickCardDialog;
                if (dialog != null) {
                    PayV1CardAdapter adapter = dialog.adapter;
                    // contains relies on the card's equals, so a card already in the adapter is
                    // not added twice. The "updatecard" payload lets the adapter rebind the row at
                    // position partially rather than fully.
                    if (card != null && !adapter.cards.contains(card)) {
                        adapter.cards.add(card);
                        dialog.adapter.notifyItemChanged(position, "updatecard");
                    }
                }

            }
        });
    }

    @Override
    public void onCardCleared(QueryCardResult.OTGCard card) {
    }
}
