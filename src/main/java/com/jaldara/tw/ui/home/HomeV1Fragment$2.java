package com.jaldara.tw.ui.home;

import android.view.View;

import com.jaldara.tw.util.LogUtil;

/**
 * On each scroll, compares scrollY against the value from MediaBrowserCompatItemCallbackStubApi23,
 * passes the result to _CREATION, then calls access$1300.
 */
class HomeV1Fragment$2 implements View.OnScrollChangeListener {
    private final HomeV1Fragment fragment;

    HomeV1Fragment$2(HomeV1Fragment homeV1Fragment) {
        this.fragment = homeV1Fragment;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        String className = this.fragment.CoroutineDebuggingKt;
        LogUtil.trace();
        String logTag2 = this.fragment.CoroutineDebuggingKt;
        LogUtil.trace();
        String logTag3 = this.fragment.CoroutineDebuggingKt;
        HomeV1Fragment.MediaBrowserCompatItemCallbackStubApi23(this.fragment);
        LogUtil.trace();
        // The comparison is strictly greater. With a value of 325, a scrollY of 325 gives false
        // and 326 gives true.
        if (scrollY > HomeV1Fragment.MediaBrowserCompatItemCallbackStubApi23(this.fragment)) {
            HomeV1Fragment._CREATION(this.fragment, true);
        } else {
            HomeV1Fragment._CREATION(this.fragment, false);
        }
        HomeV1Fragment.access$1300(this.fragment);
    }
}
