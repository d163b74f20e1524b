/*
 * Forwards a card removal to the fragment, passing both cards unchanged.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.PayRemoveListener;
import com.jaldara.tw.net.result.QueryCardResult;

class PayManageFragmentRemoveListener implements PayRemoveListener {

    private PayManageFragment fragment;

    PayManageFragmentRemoveListener(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRemove(QueryCardResult.OTGCard rsCard, QueryCardResult.OTGCard card) {
        // Both arguments are passed in the same order the removal listener got them.
        PayManageFragment.onCardRemoved(fragment, rsCard, card);
    }

}
