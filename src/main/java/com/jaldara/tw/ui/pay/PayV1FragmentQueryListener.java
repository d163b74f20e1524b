package com.jaldara.tw.ui.pay;

import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;

/**
 * Handles the card balance query. A reply shows the selected card's balance from the returned
 * list; a failure shows the balance error. Both hide the balance loading view.
 */
class PayV1FragmentQueryListener implements ResponseListener {
    private PayV1Fragment fragment;

    PayV1FragmentQueryListener(PayV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        QueryCardResult result = (QueryCardResult) obj;
        PayV1Fragment.getCardBalanceView(fragment).setText(CardUtil.getBalanceText(CardUtil.findCardByNo(fragment.selectedCard.getCardNo(), result.getCardList()), fragment.getContext()));
        // 8 is View.GONE.
        PayV1Fragment.getBalanceLoadingView(fragment).setVisibility(8);
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        PayV1Fragment.getCardBalanceView(fragment);
        PayV1Fragment.getBalanceLoadingView(fragment).setVisibility(8);
        PayV1Fragment.showBalanceError(fragment);
    }
}
