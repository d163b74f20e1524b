/*
 * Click handler for the terms row. It packs the host MainActivity, a title from a string resource,
 * the reward-terms address from API and Boolean.FALSE into an array, and passes it with fresh
 * NoiseKey values to GlobalClass.dispatch.
 */
package com.jaldara.tw.ui.reward;

import android.view.View;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.API;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.MainActivity;

class TermsClickListener implements View.OnClickListener {
    private RewardMainV1Fragment fragment;

    TermsClickListener(RewardMainV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Object[] args = {(MainActivity) this.fragment.getActivity(), this.fragment.getString(2131756111),
                API.REWARD_TERMS_URL, Boolean.FALSE};
        int i = NoiseKey.next();
        int i1 = NoiseKey.next();
        GlobalClass.dispatch(i, -1553119606, NoiseKey.next(), i1, 1553119626, NoiseKey.next(),
                args);
    }
}
