/*
 * Turns the multiple-confirm response into a payment outcome for MainActivity. Success saves a
 * returned auth code when one is needed and reports SUCCESS with the result. Failure reports FAIL
 * with no result.
 */
package com.jaldara.tw.activity;

import android.text.TextUtils;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.MultipleConfirmResult;

class MainActivity$7$1$1 implements ResponseListener {
    private MainActivity$7$1 parent;

    MainActivity$7$1$1(MainActivity$7$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(Object obj) {
        MultipleConfirmResult multipleConfirmResult = (MultipleConfirmResult) obj;
        this.parent.outer.this$0.dismissLoading();
        if (!this.parent.outer.this$0.isFinishing()) {
            // The returned auth code is saved only when none is cached yet and the response
            // carries a non-empty one, so an existing cached code is never replaced.
            if (TextUtils.isEmpty(MainActivity.getCachedAuthCode(this.parent.outer.this$0)) && !TextUtils.isEmpty(multipleConfirmResult.getAuthCode())) {
                MainActivity.saveAuthCode(this.parent.outer.this$0, multipleConfirmResult.getAuthCode());
            }
            this.parent.outer.this$0.handlePaymentResult(GlobalClass.PaymentStatus.SUCCESS, multipleConfirmResult);
        }
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        // Unlike the success path, failure reports FAIL without checking isFinishing.
        this.parent.outer.this$0.dismissLoading();
        this.parent.outer.this$0.handlePaymentResult(GlobalClass.PaymentStatus.FAIL, null);
    }
}
