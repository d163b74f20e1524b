/*
 * Card-detail callback for a newly fetched card: it appends the card to otgCards, shows it at
 * index 0 and sets the auto-reload switch. When the card lacks auto-reload it may offer a tip
 * dialog whose two button listeners either just record the opt-out or also open the binding sheet.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda12 implements CardDetailCallback {
    private final /* synthetic */ PayV2Fragment f$0;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda12(PayV2Fragment payV2Fragment) {
        this.f$0 = payV2Fragment;
    }

    @Override // com.jaldara.tw.listener.CardDetailCallback
    public final void onCardDetail(QueryCardResult.OTGCard card) {
        PayV2Fragment payV2Fragment = this.f$0;
        payV2Fragment.otgCards.add(card);
        payV2Fragment.selectedIndex = 0;
        payV2Fragment.showCard(card, 0, false);
        // The tip needs all three: auto-reload off, the stored preference still allowing it, and
        // no tip yet shown by this fragment instance; reloadDialogShown is set right after, so a
        // second callback skips the dialog.
        if (!card.isAutoReload() && SharedPreferencesHelper.getInstance().shouldShowReloadTip() && !payV2Fragment.reloadDialogShown) {
            GlobalClass.clearPendingEvents();
            MessageDialogUtil.showCheckBoxDialog(payV2Fragment.getActivity(), payV2Fragment.getString(2131755770), payV2Fragment.getString(2131755769), payV2Fragment.getString(2131755764), new PayV2Fragment$$ExternalSyntheticLambda0(payV2Fragment), payV2Fragment.getString(2131755774), new PayV2Fragment$$ExternalSyntheticLambda7(payV2Fragment, card), payV2Fragment.getString(2131755768));
            payV2Fragment.reloadDialogShown = true;
        }
        // Reads selectedCard rather than the card argument, so selectedCard must be non-null by
        // now or this throws NullPointerException.
        payV2Fragment.autoReloadSwitch.setChecked(payV2Fragment.selectedCard.isAutoReload());
    }
}
