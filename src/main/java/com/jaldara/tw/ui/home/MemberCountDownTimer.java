/*
 * Counts down for the given duration in one-second ticks. When it finishes, it calls
 * onOrderTimerFinish on the home fragment.
 */
package com.jaldara.tw.ui.home;

import android.os.CountDownTimer;

import com.jaldara.tw.util.LogUtil;

class MemberCountDownTimer extends CountDownTimer {
    private HomeV1Fragment homeFragment;

    MemberCountDownTimer(HomeV1Fragment fragment, long millisInFuture) {
        // A 1000 ms interval makes onTick fire about once per second until millisInFuture has
        // elapsed.
        super(millisInFuture, 1000);
        this.homeFragment = fragment;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        try {
            long minutes = millisUntilFinished / 1000 / 60;
            long seconds = millisUntilFinished / 1000;
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onFinish() {
        LogUtil.trace();
        homeFragment.onOrderTimerFinish();
    }
}
