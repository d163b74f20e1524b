/*
 * Passes card-list events from the adapter to the pay fragment. A detail request sends the card
 * number to the fragment's loader, with a callback tied to the list position. A tap sends the card
 * and its position to the fragment's selection logic. Update and add-card events are ignored here.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.PayOtherCardListener;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.LogUtil;

class PayV1FragmentCardListener implements PayOtherCardListener {

    final PayV1Fragment fragment;

    PayV1FragmentCardListener(PayV1Fragment fg) {
        fragment = fg;
    }

    @Override
    public final void onLoadCardDetail(QueryCardListResult.SBKCard card, int position) {
        // 讀取卡片明細
        fragment.loadCardDetail(card.getCardNo(), new PayV1FragmentCardCallback(this, position));
    }

    @Override
    public final void onItemClick(int position, QueryCardResult.OTGCard card) {
        String tag = fragment.logTag;
        LogUtil.debug();
        String cardTag = fragment.logTag;
        card.getCardNo();
        LogUtil.debug();
        // 處理事件
        PayV1Fragment.selectCard(fragment, card, position);
    }

    @Override
    public final void onCardUpdated(QueryCardResult.OTGCard ota) {
    }

    @Override
    public final void onAddCard() {
    }
}
