/*
 * Click listener that calls HomeV1Fragment.MediaBrowserCompatMediaBrowserImplApi23 on the
 * fragment, then sets the view returned by CoroutineDebuggingKt to GONE (8).
 */
package com.jaldara.tw.ui.home;

import android.view.View;

class HomeV1Fragment$15 implements View.OnClickListener {
    private final HomeV1Fragment fragment;

    HomeV1Fragment$15(HomeV1Fragment homeV1Fragment) {
        this.fragment = homeV1Fragment;
    }

    @Override
    public void onClick(View view) {
        HomeV1Fragment.MediaBrowserCompatMediaBrowserImplApi23(this.fragment);
        HomeV1Fragment.CoroutineDebuggingKt(this.fragment).setVisibility(8);
    }
}
