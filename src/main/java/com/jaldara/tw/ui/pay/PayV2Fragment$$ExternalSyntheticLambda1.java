/*
 * Click handler that opens the payment-management screen for the card the fragment currently has
 * selected.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.net.result.QueryCardResult;

public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda1 implements View.OnClickListener {
    private final /* synthetic */ PayV2Fragment f$0;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda1(PayV2Fragment payV2Fragment) {
        this.f$0 = payV2Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PayV2Fragment payV2Fragment = this.f$0;
        QueryCardResult.OTGCard card = payV2Fragment.selectedCard;
        // With no card selected yet the click is ignored, so openPayManage never receives null
        // from here.
        if (card != null) {
            payV2Fragment.openPayManage(card);
        }
    }
}
