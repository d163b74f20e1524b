/*
 * Gson type token for an ArrayList of QueryReward entries; RewardsHistoryTypeFragment uses its
 * getType to parse the "HistoryList" argument into the reward list.
 */
package com.jaldara.tw.ui.reward;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.QueryRewardResult;

import java.util.ArrayList;

class RewardsHistoryTypeFragment$1 extends TypeToken<ArrayList<QueryRewardResult.QueryReward>> {
    private RewardsHistoryTypeFragment fragment;

    RewardsHistoryTypeFragment$1(RewardsHistoryTypeFragment rewardsHistoryTypeFragment) {
        this.fragment = rewardsHistoryTypeFragment;
    }
}
