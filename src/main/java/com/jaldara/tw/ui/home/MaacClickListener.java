/*
 * Opens a fixed web address in the home fragment's activity through GeneralUtils whenever the
 * attached view is clicked.
 */
package com.jaldara.tw.ui.home;

import android.view.View;

import com.jaldara.tw.util.GeneralUtils;

class MaacClickListener implements View.OnClickListener {

    private HomeV1Fragment homeFragment;

    MaacClickListener(HomeV1Fragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GeneralUtils.openUrl(homeFragment.getActivity(), "https://maac.io/1LrnC");
    }
}
