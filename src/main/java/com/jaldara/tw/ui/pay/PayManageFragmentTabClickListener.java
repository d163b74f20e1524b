/*
 * Click handler that logs an analytics event when the first tab is clicked.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;

class PayManageFragmentTabClickListener implements View.OnClickListener {

    PayManageFragmentTabClickListener() {
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold an Integer; only tag 0 logs the event, and other tags do
        // nothing.
        if (((Integer)v.getTag()).intValue() == 0) {
            FAManager.logEvent(FAEvent.TAB_EVENT, FAEvent.FIRST_TAB_CLICK);
        }
    }

}
