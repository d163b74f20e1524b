/*
 * Takes the detail result for one card at a list position and adds it to the card adapter's list
 * if it is not already there. It then asks the adapter to redraw that position with the
 * "updatecard" payload. The card listener creates one per detail request and passes in the
 * fragment and the position.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.adapter.PayV1CardAdapter;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.result.QueryCardResult;

public final class PayV1FragmentCardCallback implements CardDetailCallback {

    private PayV1FragmentCardListener listener;

    private int position;

    public PayV1FragmentCardCallback(PayV1FragmentCardListener mListener, int position) {
        this.listener = mListener;
        this.position = position;
    }

    @Override
    public final void onCardDetail(QueryCardResult.OTGCard result) {
        // 讀取卡片明細資料後更新本地卡片數據
        int position = this.position;
        PayV1CardAdapter cardAdapter = PayV1Fragment.getCardAdapter(listener.fragment);
        // A null result, or one the list already holds by `contains`, changes nothing, so a
        // repeated callback does not add the card twice.
        if ((result != null) && (!cardAdapter.cards.contains(result))) {
            cardAdapter.cards.add(result);
            PayV1Fragment.getCardAdapter(listener.fragment).notifyItemChanged(position, "updatecard");
        }
    }
}
