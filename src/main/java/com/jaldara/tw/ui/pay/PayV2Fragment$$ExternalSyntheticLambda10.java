/*
 * Card-detail callback that refreshes only the auto-reload flag of the already selected card and
 * then syncs the switch to it.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.result.QueryCardResult;

public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda10 implements CardDetailCallback {
    private final /* synthetic */ PayV2Fragment f$0;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda10(PayV2Fragment payV2Fragment) {
        this.f$0 = payV2Fragment;
    }

    @Override // com.jaldara.tw.listener.CardDetailCallback
    public final void onCardDetail(QueryCardResult.OTGCard card) {
        PayV2Fragment payV2Fragment = this.f$0;
        // Only the flag is copied from the fetched card, so selectedCard stays the same object
        // with its other fields unchanged; it must already be non-null here or this throws
        // NullPointerException.
        payV2Fragment.selectedCard.setIsAutoReload(card.getIsAutoReload());
        payV2Fragment.autoReloadSwitch.setChecked(payV2Fragment.selectedCard.isAutoReload());
    }
}
