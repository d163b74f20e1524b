/*
 * Opens a fixed web address with campaign query parameters in the home fragment's activity through
 * GeneralUtils on each click. Changing the target means editing the string literal.
 */
package com.jaldara.tw.ui.home;

import android.view.View;

import com.jaldara.tw.util.GeneralUtils;

class StarbucksSocialClickListener implements View.OnClickListener {

    private HomeV1Fragment homeFragment;

    StarbucksSocialClickListener(HomeV1Fragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = "https://www.coffeeshop.example/home/index.jspx?utm_source=web&utm_medium=icon&utm_campaign=socialmedia&utm_content=202501";
        GeneralUtils.openUrl(homeFragment.getActivity(), url);
    }
}
