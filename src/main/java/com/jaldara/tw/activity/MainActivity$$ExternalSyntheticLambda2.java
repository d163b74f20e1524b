/*
 * Each run adds a new NoticeFragment to the captured MainActivity through addFragment, so every
 * call creates a fresh instance.
 */
package com.jaldara.tw.activity;

import com.jaldara.tw.ui.inbox.NoticeFragment;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda2 implements Runnable {
    private MainActivity activity;

    @Override
    public final void run() {
        activity.addFragment(new NoticeFragment());
    }

    public MainActivity$$ExternalSyntheticLambda2(MainActivity activity) {
        this.activity = activity;
    }
}
