/*
 * Click listener that opens a fixed Facebook page address through GeneralUtils.openUrl with the
 * fragment's activity; its query string carries campaign tracking parameters.
 */
package com.jaldara.tw.ui.home;

import android.view.View;

import com.jaldara.tw.util.GeneralUtils;

class HomeV1Fragment$10 implements View.OnClickListener {
    private final HomeV1Fragment fragment;

    HomeV1Fragment$10(HomeV1Fragment homeV1Fragment) {
        this.fragment = homeV1Fragment;
    }

    @Override
    public void onClick(View view) {
        GeneralUtils.openUrl(this.fragment.getActivity(), "https://www.facebook.com/examplecafe?utm_source=fb&utm_medium=icon&utm_campaign=socialmedia&utm_content=202501 ");
    }
}
