/*
 * Runs one of several MainActivity actions, chosen by the integer given to the constructor, so
 * that one Runnable class can be posted for different UI tasks.
 */
package com.jaldara.tw.activity;

import android.view.View;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.ui.story.StoryFragment;
import com.jaldara.tw.util.LogUtil;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda0 implements Runnable {
    private MainActivity activity;
    private int action;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        int i = action;
        // Codes 0 to 4 are handled. Any other value makes run do nothing.
        if (i == 0) {
            activity.clearCache();
        } else if (i == 1) {
            activity.resetState();
        } else if (i == 2) {
            activity.refreshPage();
        } else if (i == 3) {
            activity.setBottomBarVisible(true);
        } else if (i == 4) {
            String tag = activity.TAG;
            // Code 4 selects the COFFEE_STORY bottom bar item and replaces the content with a new
            // StoryFragment through switchFragment. It then makes mask VISIBLE when mask is not
            // null.
            LogUtil.logCall();
            activity.selectBottomBar(GlobalClass.MainBottomBarType.COFFEE_STORY);
            activity.switchFragment(new StoryFragment());
            View view = activity.mask;
            if (view != null) {
                view.setVisibility(0);
            }
        }
    }

    public MainActivity$$ExternalSyntheticLambda0(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }
}
