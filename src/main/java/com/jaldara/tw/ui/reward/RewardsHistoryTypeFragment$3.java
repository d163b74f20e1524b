/*
 * Gson type token for an ArrayList of QueryTransactionHistory entries; RewardsHistoryTypeFragment
 * uses its getType to parse the "GoldStarHistoryList" argument into the gold star list.
 */
package com.jaldara.tw.ui.reward;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;

import java.util.ArrayList;

class RewardsHistoryTypeFragment$3 extends TypeToken<ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory>> {
    private RewardsHistoryTypeFragment fragment;

    RewardsHistoryTypeFragment$3(RewardsHistoryTypeFragment rewardsHistoryTypeFragment) {
        this.fragment = rewardsHistoryTypeFragment;
    }
}
