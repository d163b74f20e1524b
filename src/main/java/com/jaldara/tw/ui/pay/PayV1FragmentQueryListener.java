package com.jaldara.tw.ui.pay;

import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardResult;

/**
 * Handles the card balance query. Both outcomes reach the balance views with a null fragment, and
 * both end by throwing.
 */
class PayV1FragmentQueryListener implements ResponseListener {
    private PayV1Fragment fragment;

    @Override
    public final void onSuccess(Object obj) {
        QueryCardResult result = (QueryCardResult) obj;
        PayV1Fragment.getCardBalanceView(null);
        PayV1Fragment.getBalanceLoadingView(null);
        // Always ends in a NullPointerException.
        throw null;
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        PayV1Fragment.getCardBalanceView(null);
        PayV1Fragment.getBalanceLoadingView(null);
        PayV1Fragment.showBalanceError(null);
        // Always ends in a NullPointerException.
        throw null;
    }
}
