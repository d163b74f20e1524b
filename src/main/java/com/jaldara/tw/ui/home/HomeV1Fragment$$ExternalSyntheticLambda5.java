/*
 * Click listener with the same body as Lambda3: the showReward flag captured at construction picks
 * between the fragment's INotificationSideChannel_Parcel and RewardUtil.showRewardHistory.
 */
package com.jaldara.tw.ui.home;

import android.view.View;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.util.RewardUtil;

public final class HomeV1Fragment$$ExternalSyntheticLambda5 implements View.OnClickListener {
    private final HomeV1Fragment fragment;
    private final boolean showReward;

    public HomeV1Fragment$$ExternalSyntheticLambda5(HomeV1Fragment homeV1Fragment, boolean showReward) {
        this.fragment = homeV1Fragment;
        this.showReward = showReward;
    }

    @Override
    public final void onClick(View view) {
        HomeV1Fragment homeV1Fragment = this.fragment;
        boolean showReward = this.showReward;
        // With showReward true, the fields INotificationSideChannelStubProxy,
        // RemoteActionCompatParcelizer, _BOUNDARY and ArtificialStackFrames are read at click
        // time, not when the listener is built.
        if (!showReward) {
            homeV1Fragment.INotificationSideChannel_Parcel();
        } else {
            RewardUtil.showRewardHistory((MainActivity) homeV1Fragment.getActivity(), homeV1Fragment.INotificationSideChannelStubProxy, homeV1Fragment.RemoteActionCompatParcelizer, homeV1Fragment._BOUNDARY, homeV1Fragment.ArtificialStackFrames);
        }
    }
}
