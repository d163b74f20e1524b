/*
 * Handles the card-detail reply that follows a card bind. It clears progress, caches any payment
 * type data in shared preferences as Gson JSON, then schedules the auto-reload sheet. Nothing is
 * cached or shown if the activity is already finishing. A failure clears progress and passes the
 * error to the activity.
 */
package com.jaldara.tw.activity;

import com.google.gson.Gson;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.util.SharedPreferencesHelper;

class MainActivity$8 implements ResponseListener {

    MainActivity$8(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        final QueryCardDetailResult result = (QueryCardDetailResult) obj;
        activity.dismissProgress();
        if (activity.isFinishing()) {
            return;
        }
        // Each value is written only when non-null and non-empty, so an empty reply keeps whatever
        // was stored before.
        if (result.getPaymentTypeList() != null && !result.getPaymentTypeList().isEmpty()) {
            final SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
            StarbucksApplication.getInstance();
            helper.putPaymentTypeList(new Gson().toJson(result.getPaymentTypeList()));
        }
        if (result.getPaymentTypeName() != null && !result.getPaymentTypeName().isEmpty()) {
            final SharedPreferencesHelper helper2 = SharedPreferencesHelper.getInstance();
            StarbucksApplication.getInstance();
            helper2.putPaymentTypeName(new Gson().toJson(result.getPaymentTypeName()));
        }
        // The sheet opens 256 ms later on the activity's handler, after progress has already been
        // dismissed above.
        MainActivity.getHandler(activity).postDelayed(new MainActivity$8$$ExternalSyntheticLambda0(this, result), 256L);
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable throwable) {
        activity.dismissProgress();
        activity.handleError(baseResult, throwable);
    }

    final MainActivity activity;
}
