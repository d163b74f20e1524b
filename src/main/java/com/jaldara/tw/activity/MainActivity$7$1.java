/*
 * Handles the card-detail response for a payment. It binds the returned card, saves the payment
 * type names as JSON, and stores the card in the activity's card state. If a pending auth code
 * exists, it schedules MainActivity$7$1$$ExternalSyntheticLambda0 to send the multiple-confirm
 * request; otherwise it reports a failed payment.
 */
package com.jaldara.tw.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.util.SharedPreferencesHelper;

class MainActivity$7$1 implements ResponseListener {
    final /* synthetic */ MainActivity$7 outer;

    MainActivity$7$1(MainActivity$7 outer) {
        this.outer = outer;
    }

    @Override
    public final void onSuccess(Object obj) {
        QueryCardDetailResult queryCardDetailResult = (QueryCardDetailResult) obj;
        this.outer.this$0.dismissLoading();
        if (!this.outer.this$0.isFinishing()) {
            MainActivity.bindCard(this.outer.this$0, queryCardDetailResult.getCardVO());
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
            MainActivity activity = this.outer.this$0;
            helper.savePaymentType(new Gson().toJson(queryCardDetailResult.getPaymentTypeName()));
            MainActivity.getCardState(this.outer.this$0).card = queryCardDetailResult.getCardVO();
            // The confirm request is posted 256 ms later on the activity's handler instead of
            // being sent inline. A null or empty pending code ends the payment as FAIL with no
            // result.
            if (!TextUtils.isEmpty(MainActivity.getPendingAuthCode(this.outer.this$0))) {
                MainActivity.getHandler(this.outer.this$0).postDelayed(new MainActivity$7$1$$ExternalSyntheticLambda0(this), 256);
            } else {
                this.outer.this$0.handlePaymentResult(GlobalClass.PaymentStatus.FAIL, null);
            }
        }
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        // Failure here goes through handleError and not handlePaymentResult, so no payment outcome
        // is reported.
        this.outer.this$0.dismissLoading();
        this.outer.this$0.handleError(baseResult, th);
    }
}
