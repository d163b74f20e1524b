/*
 * Receives a card detail query response for the fragment. On success it replaces the selected card
 * with the returned card, redraws the card info and hides loading. On failure it hides loading and
 * passes the error to the activity.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;

class PayManageFragmentQueryCardDetailListener implements ResponseListener {

    private PayManageFragment fragment;

    PayManageFragmentQueryCardDetailListener(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        QueryCardDetailResult queryCardDetailResult = (QueryCardDetailResult) obj;
        // The update is applied when there is an activity and the fragment is either added or not
        // detached.
        if (fragment.getActivity() != null && (fragment.isAdded() || !fragment.isDetached())) {
            // The refresh reads the selection back through getSelectedCard, so it must be set
            // first.
            PayManageFragment.setSelectedCard(fragment, queryCardDetailResult.getCardVO());
            PayManageFragment.refreshCardInfo(fragment, PayManageFragment.getSelectedCard(fragment));
            if (fragment.getActivity() != null) {
                ((BaseActivity) fragment.getActivity()).hideLoading();
            }
        }
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).hideLoading();
        }
        try {
            // Errors reach the activity only with a non-null result; exceptions from the handler
            // are printed.
            if (baseResult != null && fragment.getActivity() != null) {
                ((BaseActivity) fragment.getActivity()).handleError(baseResult, th);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
