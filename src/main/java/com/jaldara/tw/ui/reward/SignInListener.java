/*
 * Button handler for the signed-out rewards page that opens the sign-in screen in the host
 * MainActivity, with a fromWhere argument of REWARD. onCreateView attaches it only when no user is
 * signed in.
 */
package com.jaldara.tw.ui.reward;

import android.os.Bundle;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.MainButton2Listener;
import com.jaldara.tw.ui.account.SignInFragment;

class SignInListener implements MainButton2Listener {
    private RewardMainV1Fragment fragment;

    SignInListener(RewardMainV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.jaldara.tw.listener.MainButton2Listener
    public final void onButtonClick() {
        Bundle bundle = new Bundle();
        bundle.putString("fromWhere", GlobalClass.SignSignupFromWhereType.REWARD.toString());
        SignInFragment signInFragment = new SignInFragment();
        signInFragment.setArguments(bundle);
        ((MainActivity) this.fragment.getActivity()).addFragment(signInFragment);
    }
}
