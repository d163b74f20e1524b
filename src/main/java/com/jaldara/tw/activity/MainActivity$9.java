/*
 * Handles a card-detail reply for a caller waiting on a CardDetailCallback. It hides loading,
 * caches non-empty payment type data as Gson JSON, adds the card to the activity, and then passes
 * the same card object to the callback. If the activity is finishing, the callback is never
 * called. On failure only the activity's error handling runs, so callers cannot rely on
 * onCardDetail always firing.
 */
package com.jaldara.tw.activity;

import com.google.gson.Gson;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.util.SharedPreferencesHelper;

public class MainActivity$9 implements ResponseListener {

    public MainActivity$9(MainActivity activity, CardDetailCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        QueryCardDetailResult result = (QueryCardDetailResult) obj;
        activity.hideLoading();
        if (activity.isFinishing()) {
            return;
        }
        if (result.getPaymentTypeList() != null && !result.getPaymentTypeList().isEmpty()) {
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
            StarbucksApplication.getInstance();
            helper.setPaymentTypeList(new Gson().toJson(result.getPaymentTypeList()));
        }
        if (result.getPaymentTypeName() != null && !result.getPaymentTypeName().isEmpty()) {
            SharedPreferencesHelper helper2 = SharedPreferencesHelper.getInstance();
            StarbucksApplication.getInstance();
            helper2.setPaymentTypeName(new Gson().toJson(result.getPaymentTypeName()));
        }
        // addCard runs before the callback is told, and both receive the same CardVO from the
        // reply.
        activity.addCard(result.getCardVO());
        callback.onCardDetail(result.getCardVO());
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable throwable) {
        activity.hideLoading();
        activity.handleError(baseResult, throwable);
    }

    private MainActivity activity;
    private CardDetailCallback callback;
}
