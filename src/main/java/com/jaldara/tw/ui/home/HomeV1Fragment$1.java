/*
 * Global-layout listener that passes the measured height of the
 * MediaBrowserCompatMediaBrowserImplApi21 view plus 25 to HomeV1Fragment._CREATION; a 300 px
 * height gives 325.
 */
package com.jaldara.tw.ui.home;

import android.view.ViewTreeObserver;

class HomeV1Fragment$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    private final HomeV1Fragment fragment;

    HomeV1Fragment$1(HomeV1Fragment homeV1Fragment) {
        this.fragment = homeV1Fragment;
    }

    @Override
    public void onGlobalLayout() {
        HomeV1Fragment homeV1Fragment = this.fragment;
        HomeV1Fragment._CREATION(homeV1Fragment, HomeV1Fragment.MediaBrowserCompatMediaBrowserImplApi21(homeV1Fragment).getMeasuredHeight() + 25);
    }
}
