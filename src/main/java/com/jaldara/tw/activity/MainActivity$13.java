/*
 * A ResponseListener for order-intro requests that keeps a reference to MainActivity and casts a
 * successful response to OrderIntroResult.
 */
package com.jaldara.tw.activity;

import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderIntroResult;

class MainActivity$13 implements ResponseListener {
    private MainActivity activity;

    @Override
    public final void onSuccess(Object obj) {
        OrderIntroResult orderIntroResult = (OrderIntroResult) obj;
        throw null;
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        throw null;
    }
}
