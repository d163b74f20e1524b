/*
 * Declares a callback that receives a loaded list of QueryRewardResult.QueryReward history
 * entries.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.QueryRewardResult;

import java.util.ArrayList;

public interface HistorListListener {
    void onHistoryLoaded(ArrayList<QueryRewardResult.QueryReward> historyModel);
}
