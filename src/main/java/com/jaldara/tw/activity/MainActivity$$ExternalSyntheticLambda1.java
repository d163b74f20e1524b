/*
 * Each run adds a new SettingFragment to the captured MainActivity through addFragment, so every
 * call creates a fresh instance.
 */
package com.jaldara.tw.activity;

import com.jaldara.tw.ui.setting.SettingFragment;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda1 implements Runnable {
    private MainActivity activity;

    @Override
    public final void run() {
        activity.addFragment(new SettingFragment());
    }

    public MainActivity$$ExternalSyntheticLambda1(MainActivity activity) {
        this.activity = activity;
    }
}
