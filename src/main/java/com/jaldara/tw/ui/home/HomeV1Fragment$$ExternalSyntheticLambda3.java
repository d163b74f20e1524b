/*
 * Click listener whose action is fixed at construction by showReward: false calls the fragment's
 * INotificationSideChannel_Parcel, true opens reward history through RewardUtil. Lambda5 has the
 * same body.
 */
package com.jaldara.tw.ui.home;

import android.view.View;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.util.RewardUtil;

public final class HomeV1Fragment$$ExternalSyntheticLambda3 implements View.OnClickListener {
    private final HomeV1Fragment fragment;
    private final boolean showReward;

    public HomeV1Fragment$$ExternalSyntheticLambda3(HomeV1Fragment homeV1Fragment, boolean showReward) {
        this.fragment = homeV1Fragment;
        this.showReward = showReward;
    }

    @Override
    public final void onClick(View view) {
        HomeV1Fragment homeV1Fragment = this.fragment;
        boolean showReward = this.showReward;
        if (!showReward) {
            homeV1Fragment.INotificationSideChannel_Parcel();
        } else {
            // Passes the same four fields as Lambda1, but reads the activity with getActivity
            // rather than requireActivity.
            RewardUtil.showRewardHistory((MainActivity) homeV1Fragment.getActivity(), homeV1Fragment.INotificationSideChannelStubProxy, homeV1Fragment.RemoteActionCompatParcelizer, homeV1Fragment._BOUNDARY, homeV1Fragment.ArtificialStackFrames);
        }
    }
}
