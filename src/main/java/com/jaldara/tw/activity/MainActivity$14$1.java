/*
 * Handles the order-intro response that MainActivity$14 requests when no intro is cached. It
 * stores the intro in OrderUtil and opens the check-in page for the detail and view that its
 * parent captured.
 */
package com.jaldara.tw.activity;

import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderIntroResult;
import com.jaldara.tw.util.OrderUtil;

class MainActivity$14$1 implements ResponseListener {
    private MainActivity$14 parent;

    MainActivity$14$1(MainActivity$14 parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(Object obj) {
        OrderIntroResult orderIntroResult = (OrderIntroResult) obj;
        // When the activity is finishing, nothing runs, not even hideLoading, so the page is never
        // opened on a closing screen.
        if (!this.parent.activity.isFinishing()) {
            if (orderIntroResult != null) {
                // orderIntro is stored before showCheckInPage runs and giftbagMax after it. A
                // null result skips both but still dismisses loading.
                OrderUtil.orderIntro = orderIntroResult.getResult();
                this.parent.activity.showCheckInPage(this.parent.detail, this.parent.view);
                OrderUtil.giftbagMax = orderIntroResult.getResult().getGiftbag_Max();
            }
            this.parent.activity.hideLoading();
        }
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        // Failure hides loading and reports through handleError without checking isFinishing.
        this.parent.activity.hideLoading();
        this.parent.activity.handleError(baseResult, th);
    }
}
