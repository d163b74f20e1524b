/*
 * When the check-in flow reports going back, clicks the captured view again 500 ms later through
 * the application's shared handler. This re-runs whatever click listener that view has.
 */
package com.jaldara.tw.activity;

import android.view.View;

import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.listener.CheckInBackListener;

class MainActivity$17 implements CheckInBackListener {
    private MainActivity activity;
    final /* synthetic */ View view;

    MainActivity$17(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.view = view;
    }

    @Override
    public final void onCheckInBack() {
        // The click is posted instead of being run directly, so it happens later through the
        // handler and not inside onCheckInBack.
        StarbucksApplication.getInstance().handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity$17.this.view.callOnClick();
            }
        }, 500);
    }
}
