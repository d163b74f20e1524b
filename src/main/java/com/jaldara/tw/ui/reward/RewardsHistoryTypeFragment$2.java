/*
 * Gson type token for an ArrayList of QueryTransactionHistory entries; RewardsHistoryTypeFragment
 * uses its getType to parse the "StarHistoryList" argument into the star history list.
 */
package com.jaldara.tw.ui.reward;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;

import java.util.ArrayList;

class RewardsHistoryTypeFragment$2 extends TypeToken<ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory>> {
    private RewardsHistoryTypeFragment fragment;

    RewardsHistoryTypeFragment$2(RewardsHistoryTypeFragment rewardsHistoryTypeFragment) {
        this.fragment = rewardsHistoryTypeFragment;
    }
}
