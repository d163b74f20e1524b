/*
 * Confirm handler for a splash-screen message dialog; confirming finishes the splash activity,
 * which is how SplashActivity$4 ends the launch on a rooted device.
 */
package com.jaldara.tw.activity;

import com.jaldara.tw.listener.MsgDialogBtnListener;

class SplashActivity$2 implements MsgDialogBtnListener {

    SplashActivity$2(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.finish();
    }

    private SplashActivity activity;
}
