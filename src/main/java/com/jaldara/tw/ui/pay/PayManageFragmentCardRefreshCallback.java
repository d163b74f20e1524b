/*
 * Applies a refreshed card detail to the fragment's card screen and keeps related state in step.
 * It makes the returned card the selected one and redraws its title, balance and status. It then
 * copies the original card's balance onto its matching entry in otherCards and may reselect the
 * original card. Finally it tells any registered transfer listener about the new selection.
 */
package com.jaldara.tw.ui.pay;

import android.text.TextUtils;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.PayTransferListener;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.GeneralUtils;

public final class PayManageFragmentCardRefreshCallback implements CardDetailCallback {

    private PayManageFragment fragment;

    private QueryCardResult.OTGCard originalCard;

    private boolean isDefault;

    private boolean isTransfer;


    @Override
    public final void onCardDetail(QueryCardResult.OTGCard card) {
        PayManageFragment fragment = this.fragment;
        QueryCardResult.OTGCard originalCard = this.originalCard;
        boolean isDefault = this.isDefault;
        boolean isTransfer = this.isTransfer;
        // The fresh card replaces the selection before any view is drawn, so the status call
        // further down reads this new value.
        fragment.selectedCard = card;
        fragment.cardInfoView.setText(CardUtil.getCardTitle(card, fragment.getContext()));
        String balanceText = fragment.getString(R.string.app_cur_balance);
        Object[] args = new Object[0];
        // The NoiseKey.next() calls must keep their order: two are drawn here and two more run
        // left to right inside the resolve arguments.
        int first = NoiseKey.next();
        int second = NoiseKey.next();
        // The encoded lookup yields the text that is formatted and put in place of %s.
        fragment.balanceView.setText(balanceText.replace("%s", GeneralUtils.formatText((String) GlobalClass.resolve(first,
                -1248748206, NoiseKey.next(), second, 1248748240, NoiseKey.next(), args),
                GlobalClass.displayFormat, GlobalClass.displayLocale)));
        CardUtil.showCardStatus(fragment.cardStatus, fragment.selectedCard, fragment.getContext());
        // Only the first entry whose card number matches the original card takes its balance; the
        // loop stops there.
        for (QueryCardResult.OTGCard otherCard : fragment.otherCards) {
            if (TextUtils.equals(otherCard.getCardNo(), originalCard.getCardNo())) {
                otherCard.setBalance(originalCard.getBalance());
                break;
            }
        }
        // In default or transfer mode the original card is selected again after the refresh.
        if (isDefault || isTransfer) {
            fragment.updateSelectedCard(originalCard, true);
        }
        // The listener gets fragment.selectedCard as it stands after the updates above.
        PayTransferListener listener = fragment.payTransferListener;
        if (listener != null) {
            listener.onTransfer(fragment.selectedCard, false);
        }
    }


    public PayManageFragmentCardRefreshCallback(PayManageFragment fragment, QueryCardResult.OTGCard originalCard, boolean isDefault, boolean isTransfer) {
        this.fragment = fragment;
        this.originalCard = originalCard;
        this.isDefault = isDefault;
        this.isTransfer = isTransfer;
    }

}
