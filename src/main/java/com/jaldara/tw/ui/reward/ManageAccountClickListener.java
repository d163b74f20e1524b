/*
 * Pushes a new ManageAccountFragment onto the host MainActivity when the manage-account row is
 * tapped. The fragment must be attached to that activity when the click arrives.
 */
package com.jaldara.tw.ui.reward;

import android.view.View;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.ui.account.ManageAccountFragment;

class ManageAccountClickListener implements View.OnClickListener {
    private RewardMainV1Fragment fragment;

    ManageAccountClickListener(RewardMainV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
        mainActivity.addFragment(new ManageAccountFragment());
    }
}
