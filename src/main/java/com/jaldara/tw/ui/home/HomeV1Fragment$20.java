/*
 * Click listener that puts a SettingFragment on screen through the hosting activity; that activity
 * must be a MainActivity, or the cast throws ClassCastException.
 */
package com.jaldara.tw.ui.home;

import android.view.View;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.ui.setting.SettingFragment;

class HomeV1Fragment$20 implements View.OnClickListener {
    private final HomeV1Fragment fragment;

    HomeV1Fragment$20(HomeV1Fragment homeV1Fragment) {
        this.fragment = homeV1Fragment;
    }

    @Override
    public void onClick(View view) {
        HomeV1Fragment homeV1Fragment = this.fragment;
        // Each click creates a new SettingFragment and hands it to MainActivity.addFragment.
        SettingFragment settingFragment = new SettingFragment();
        ((MainActivity) homeV1Fragment.getActivity()).addFragment(settingFragment);
    }
}
