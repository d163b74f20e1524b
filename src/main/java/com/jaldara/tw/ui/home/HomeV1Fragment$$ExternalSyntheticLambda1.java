/*
 * CardDetailCallback that answers each card-detail event by calling RewardUtil.showRewardHistory
 * with the fragment's activity and four of its fields.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.RewardUtil;

public final class HomeV1Fragment$$ExternalSyntheticLambda1 implements CardDetailCallback {
    private final HomeV1Fragment fragment;

    public HomeV1Fragment$$ExternalSyntheticLambda1(HomeV1Fragment homeV1Fragment) {
        this.fragment = homeV1Fragment;
    }

    @Override
    public final void onCardDetail(QueryCardResult.OTGCard card) {
        // The card argument is not used; the history call takes only the fragment's current field
        // values, and requireActivity throws if the fragment is not attached.
        RewardUtil.showRewardHistory((MainActivity) this.fragment.requireActivity(), this.fragment.INotificationSideChannelStubProxy, this.fragment.RemoteActionCompatParcelizer, this.fragment._BOUNDARY, this.fragment.ArtificialStackFrames);
    }
}
