/*
 * A click handler that opens the check-in page for an order history entry. It reuses the order
 * intro cached in OrderUtil when one is present. Otherwise it fetches the intro first and lets
 * MainActivity$14$1 open the page when the response arrives.
 */
package com.jaldara.tw.activity;

import android.view.View;

import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.OrderHistoryResult;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;

class MainActivity$14 implements View.OnClickListener {
    final /* synthetic */ MainActivity activity;
    /**
     * When this is false, a click only records the first trace and does nothing else.
     */
    private boolean checkOrder;
    final /* synthetic */ OrderHistoryResult.HistoryDetail detail;
    final /* synthetic */ View view;

    MainActivity$14(MainActivity mainActivity, boolean checkOrder, OrderHistoryResult.HistoryDetail historyDetail, View view) {
        this.activity = mainActivity;
        this.checkOrder = checkOrder;
        this.detail = historyDetail;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        String tag = this.activity.TAG;
        LogUtil.trace();
        if (this.checkOrder) {
            // OrderUtil.orderIntro is a static field. After one successful fetch, every later
            // click opens the page at once without sending a request.
            if (OrderUtil.orderIntro != null) {
                this.activity.showCheckInPage(this.detail, this.view);
            } else {
                this.activity.showLoading();
                // The captured view, not the clicked one, is what later reaches showCheckInPage.
                WebServiceModel.getInstance(this.activity).requestOrderIntro(new MainActivity$14$1(this));
            }
            String tag2 = this.activity.TAG;
            LogUtil.trace();
        }
    }
}
