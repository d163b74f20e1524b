/*
 * Handles the reply to the all-rewards request sent from onResume. On success it saves the reply
 * JSON to preferences and sorts the reward list into the fragment's featured list. It then gives
 * the fragment three new empty lists for RewardUtil.splitRewardsByStatus to fill from the sorted
 * list. Either outcome marks rewards loaded and asks the fragment to refresh.
 */
package com.jaldara.tw.ui.reward;

import com.google.gson.Gson;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.util.RewardUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.util.ArrayList;

class RewardResponseListener implements ResponseListener {
    private RewardMainV1Fragment fragment;

    RewardResponseListener(RewardMainV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.jaldara.tw.net.ResponseListener
    public final void onSuccess(Object result) {
        QueryRewardResult rewardResult = (QueryRewardResult) result;
        RewardMainV1Fragment.markRewardsLoaded(this.fragment);
        SharedPreferencesHelper.getInstance().saveRewardJson(new Gson().toJson(rewardResult));
        RewardMainV1Fragment.setFeaturedRewards(this.fragment, RewardUtil.sortRewards(rewardResult.getQueryList()));
        // The new lists are stored before the split, so the accessors below hand over these fresh,
        // empty lists to be filled.
        RewardMainV1Fragment.setRewardList(this.fragment, new ArrayList<>());
        RewardMainV1Fragment.setCategoryRewards(this.fragment, new ArrayList<>());
        RewardMainV1Fragment.setPendingRewards(this.fragment, new ArrayList<>());
        RewardUtil.splitRewardsByStatus(RewardMainV1Fragment.getFeaturedRewards(this.fragment), RewardMainV1Fragment.getRewardList(this.fragment), RewardMainV1Fragment.getCategoryRewards(this.fragment), RewardMainV1Fragment.getPendingRewards(this.fragment));
        // The refresh runs after the split, so updateViews sees the filled lists.
        RewardMainV1Fragment.refreshIfReady(this.fragment);
    }

    @Override // com.jaldara.tw.net.ResponseListener
    public final void onFailure(BaseResult result, Throwable r) {
        // Failure still marks the request finished so the page does not wait on it; the reward
        // lists keep their earlier values.
        RewardMainV1Fragment.markRewardsLoaded(this.fragment);
        RewardMainV1Fragment.refreshIfReady(this.fragment);
        if (result != null) {
            try {
                if (this.fragment.getActivity() != null) {
                    ((BaseActivity) this.fragment.getActivity()).handleError(result, r);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
