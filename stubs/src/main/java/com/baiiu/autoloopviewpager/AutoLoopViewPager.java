package com.baiiu.autoloopviewpager;

import android.content.Context;
import android.util.AttributeSet;

import com.baiiu.autoloopviewpager.autoscroll.AutoScrollViewPager;

/**
 * Stand-in for AutoLoopViewPager's AutoLoopViewPager (not served by Maven Central), written from
 * the app's callers and layouts: the looping pager that moves on by itself (AutoScrollViewPager
 * over LoopViewPager), for use in layouts.
 */
public class AutoLoopViewPager extends AutoScrollViewPager {

    public AutoLoopViewPager(Context context) {
        super(context);
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
