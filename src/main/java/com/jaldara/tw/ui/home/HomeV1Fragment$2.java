/*
 * Scroll listener that recomputes the fragment's showFloatingHeader flag on every scroll event and
 * then has the fragment apply it.
 */
package com.jaldara.tw.ui.home;

import android.view.View;

import com.jaldara.tw.util.LogUtil;

/**
 * On each scroll, compares scrollY against headerHeight, sets showFloatingHeader from the result,
 * then calls updateFloatingHeader.
 */
class HomeV1Fragment$2 implements View.OnScrollChangeListener {
    private final HomeV1Fragment fragment;

    HomeV1Fragment$2(HomeV1Fragment homeV1Fragment) {
        this.fragment = homeV1Fragment;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        String className = this.fragment.className;
        LogUtil.trace();
        String logTag2 = this.fragment.className;
        LogUtil.trace();
        String logTag3 = this.fragment.className;
        int height = this.fragment.headerHeight;
        LogUtil.trace();
        // The test is strict: with headerHeight 400, scrollY 400 leaves the flag false and 401
        // sets it true. headerHeight is read on each event, so a later change to it takes effect
        // on the next scroll.
        if (scrollY > this.fragment.headerHeight) {
            this.fragment.showFloatingHeader = true;
        } else {
            this.fragment.showFloatingHeader = false;
        }
        this.fragment.updateFloatingHeader();
    }
}
