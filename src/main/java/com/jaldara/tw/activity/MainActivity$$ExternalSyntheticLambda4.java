/*
 * Shows MainActivity's mask with fixed arguments. mask must already be set, because run does not
 * check it for null.
 */
package com.jaldara.tw.activity;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda4 implements Runnable {
    private MainActivity activity;

    @Override
    public final void run() {
        this.activity.mask.show(2, false, true, true);
    }

    public MainActivity$$ExternalSyntheticLambda4(MainActivity activity) {
        this.activity = activity;
    }
}
