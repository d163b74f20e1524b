/*
 * Watches layout changes of MainActivity's content root and compares the visible window frame with
 * the root view height. When the frame has shrunk by more than 300 pixels, it expands the footer
 * bar and hides the footer view. Otherwise it collapses the bar and shows the view again.
 */
package com.jaldara.tw.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.jaldara.tw.util.LogUtil;

class MainActivity$11 implements ViewTreeObserver.OnGlobalLayoutListener {
    private MainActivity activity;

    MainActivity$11(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        MainActivity.getContentRoot(this.activity).getWindowVisibleDisplayFrame(rect);
        // For example, a root height of 2000 and a visible frame from 0 to 1500 gives a gap of
        // 500, which is above 300, so the shrunk branch runs. A gap of 300 or less counts as not
        // shrunk.
        if (MainActivity.getContentRoot(this.activity).getRootView().getHeight() - (rect.bottom - rect.top) > 300) {
            String tag = this.activity.TAG;
            LogUtil.logCall();
            if (MainActivity.getFooterBar(this.activity) != null) {
                MainActivity.getFooterBar(this.activity).setExpanded(true);
            }
            // The footer view is changed only while isFooterVisible is true, so a footer that is
            // hidden for other reasons stays hidden in both branches.
            if (MainActivity.isFooterVisible(this.activity) && MainActivity.getFooterView(this.activity) != null) {
                MainActivity.getFooterView(this.activity).setVisibility(8);
                return;
            }
            return;
        }
        if (MainActivity.getFooterBar(this.activity) != null) {
            MainActivity.getFooterBar(this.activity).setExpanded(false);
        }
        if (MainActivity.isFooterVisible(this.activity) && MainActivity.getFooterView(this.activity) != null) {
            MainActivity.getFooterView(this.activity).setVisibility(0);
        }
    }
}
