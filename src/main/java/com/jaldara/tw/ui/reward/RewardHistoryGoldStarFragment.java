package com.jaldara.tw.ui.reward;

/**
 * Gold star history tab: the star history page fed from "GoldStarHistoryList", whose adapter
 * shows expiring stars for the gold page.
 */
public class RewardHistoryGoldStarFragment extends RewardsHistoryStarFragment {

    /**
     * Only the argument key and page name differ from the plain star history page.
     */
    public RewardHistoryGoldStarFragment() {
        listKey = "GoldStarHistoryList";
        pageName = "GoldStarFragment";
    }
}
