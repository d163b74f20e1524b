/*
 * Click handler that opens the card picker dialog over the SBK and OTG card lists, flagging which
 * SBK card matches the currently selected one.
 */
package com.jaldara.tw.ui.pay;

import android.text.TextUtils;
import android.view.View;

import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.ui.dialog.PickCardDialogFragment;

public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda5 implements View.OnClickListener {
    private final /* synthetic */ PayV2Fragment f$0;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda5(PayV2Fragment payV2Fragment) {
        this.f$0 = payV2Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PayV2Fragment payV2Fragment = this.f$0;
        PickCardDialogFragment pickCardDialogFragment = new PickCardDialogFragment();
        // Each SBK card whose number equals the selected card's is marked selected and all others
        // are cleared; selectedCard must be non-null or getCardNo throws.
        for (QueryCardListResult.SBKCard card : payV2Fragment.sbkCards) {
            card.setSelected(TextUtils.equals(card.getCardNo(), payV2Fragment.selectedCard.getCardNo()));
        }
        pickCardDialogFragment.cards = payV2Fragment.sbkCards;
        pickCardDialogFragment.otgCards = payV2Fragment.otgCards;
        // The callback keeps a reference to this dialog instance, and the dialog is shown through
        // the child fragment manager under the tag pick_card_dialog.
        pickCardDialogFragment.callback = new PayV2Fragment$15(payV2Fragment, pickCardDialogFragment);
        pickCardDialogFragment.show(payV2Fragment.getChildFragmentManager(), "pick_card_dialog");
    }
}
