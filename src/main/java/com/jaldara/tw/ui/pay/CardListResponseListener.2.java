package com.jaldara.tw.ui.pay;

import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardListResult;

class CardListResponseListener implements ResponseListener {
    private PayTransferBottomConfirmSheetFragment fragment;

    // Neither callback is handled; both throw.
    @Override
    public final void onSuccess(Object obj) {
        // The cast runs before the throw, so a result of another type raises ClassCastException
        // rather than NullPointerException.
        QueryCardListResult queryCardListResult = (QueryCardListResult) obj;
        throw null;
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        throw null;
    }
}
