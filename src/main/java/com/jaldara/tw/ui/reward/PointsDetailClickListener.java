/*
 * Opens the reward-history view when the points-detail text is tapped, passing the reward list,
 * category list, pending list and member level that the fragment holds. The three lists stay null
 * until a reward reply has succeeded. Member cards reach this listener through callOnClick on the
 * same text.
 */
package com.jaldara.tw.ui.reward;

import android.view.View;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.util.RewardUtil;

class PointsDetailClickListener implements View.OnClickListener {
    private RewardMainV1Fragment fragment;

    PointsDetailClickListener(RewardMainV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        RewardUtil.showRewardHistory((MainActivity) this.fragment.getActivity(), RewardMainV1Fragment.getRewardList(this.fragment), RewardMainV1Fragment.getCategoryRewards(this.fragment), RewardMainV1Fragment.getPendingRewards(this.fragment), RewardMainV1Fragment.getMemberLevel(this.fragment));
    }
}
