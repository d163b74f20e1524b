/*
 * Opens the login page on click by casting the fragment's host activity to MainActivity, so the
 * fragment has to be hosted by a MainActivity.
 */
package com.jaldara.tw.ui.home;

import android.view.View;

import com.jaldara.tw.activity.MainActivity;

class NewFeatureLoginClickListener implements View.OnClickListener {

    private NewFeatureFeedCardFragment fragment;
    NewFeatureLoginClickListener(NewFeatureFeedCardFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
        mainActivity.openLoginPage();

    }
}
