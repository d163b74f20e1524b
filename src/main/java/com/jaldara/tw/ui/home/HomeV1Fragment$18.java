/*
 * Click listener that creates a new NoticeFragment on every tap and passes it to
 * MainActivity.replaceFragment, not the addFragment used by most other listeners here.
 */
package com.jaldara.tw.ui.home;

import android.view.View;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.ui.inbox.NoticeFragment;

class HomeV1Fragment$18 implements View.OnClickListener {
    private final HomeV1Fragment fragment;

    HomeV1Fragment$18(HomeV1Fragment homeV1Fragment) {
        this.fragment = homeV1Fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) this.fragment.getActivity()).replaceFragment(new NoticeFragment());
    }
}
