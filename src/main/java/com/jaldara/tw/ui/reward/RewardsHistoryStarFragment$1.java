/*
 * Gson type token for an ArrayList of QueryTransactionHistory entries; RewardsHistoryStarFragment
 * calls getType on it to parse its JSON argument into that list.
 */
package com.jaldara.tw.ui.reward;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;

import java.util.ArrayList;

class RewardsHistoryStarFragment$1 extends TypeToken<ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory>> {
    private RewardsHistoryStarFragment fragment;

    RewardsHistoryStarFragment$1(RewardsHistoryStarFragment rewardsHistoryStarFragment) {
        this.fragment = rewardsHistoryStarFragment;
    }
}
