/*
 * Click listener that forwards the tap by calling callOnClick on the view returned by
 * HomeV1Fragment.MediaBrowserCompatCallbackHandler, so that view's own listener runs.
 */
package com.jaldara.tw.ui.home;

import android.view.View;

class HomeV1Fragment$21 implements View.OnClickListener {
    private final HomeV1Fragment fragment;

    HomeV1Fragment$21(HomeV1Fragment homeV1Fragment) {
        this.fragment = homeV1Fragment;
    }

    @Override
    public void onClick(View view) {
        HomeV1Fragment.MediaBrowserCompatCallbackHandler(this.fragment).callOnClick();
    }
}
