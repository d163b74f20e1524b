/*
 * Click listener that branches on HomeV1Fragment.access$1500(): when true it logs one analytics
 * event and passes a new ProfileFragment to replaceFragment; otherwise it logs a different event
 * and adds a SignInFragment through addFragment.
 */
package com.jaldara.tw.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.ui.account.ProfileFragment;
import com.jaldara.tw.ui.account.SignInFragment;

class HomeV1Fragment$16 implements View.OnClickListener {
    private final HomeV1Fragment fragment;

    HomeV1Fragment$16(HomeV1Fragment homeV1Fragment) {
        this.fragment = homeV1Fragment;
    }

    @Override
    public void onClick(View view) {
        if (HomeV1Fragment.access$1500()) {
            FAManager.logItemEvent(FAEvent.INotificationSideChannelDefault, FAEvent.MediaBrowserCompatApi23ItemCallback);
            ((MainActivity) this.fragment.getActivity()).replaceFragment(new ProfileFragment());
            return;
        }
        FAManager.logItemEvent(FAEvent.INotificationSideChannelDefault, FAEvent.MediaMetadataCompatBuilder);
        Bundle bundle = new Bundle();
        // fromWhere holds the HOME value of SignSignupFromWhereType as text, and the bundle is set
        // on the fragment before addFragment is called.
        bundle.putString("fromWhere", GlobalClass.SignSignupFromWhereType.HOME.toString());
        Fragment signInFragment = new SignInFragment();
        signInFragment.setArguments(bundle);
        ((MainActivity) this.fragment.getActivity()).addFragment(signInFragment);
    }
}
