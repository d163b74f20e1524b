/*
 * Turns a transaction history result into the home fragment's reward lists. It passes the result's
 * JSON to SharedPreferencesHelper.dispatch, replaces both reward lists with empty ones and
 * refreshes the reward view. It then refills the lists from entries whose bucket type is "1" or
 * "3" and whose reward-star flag is set. The first three matches form the recent list and every
 * match goes into the full list. Finally it hides the activity's loading indicator, gives the
 * recent rewards to the history dialog and, if asked at construction, shows that dialog.
 */
package com.jaldara.tw.ui.home;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Objects;

class RewardHistoryCallback implements ResponseListener {
    private HomeV1Fragment homeFragment;
    /**
     * Fixed at construction. When true, a successful response also shows the history dialog under
     * the tag "rewardHistoryDialog".
     */
    private boolean showDialog;

    RewardHistoryCallback(HomeV1Fragment fragment, boolean shouldShowDialog) {
        this.homeFragment = fragment;
        this.showDialog = shouldShowDialog;
    }

    @Override
    public final void onSuccess(Object result) {
        Object[] args = new Object[2];
        QueryTransactionHistoryResult queryTransactionHistoryResult = (QueryTransactionHistoryResult) result;
        // Hands the history JSON to the helper through its indirect call table
        args[0] = SharedPreferencesHelper.getInstance();
        args[1] = new Gson().toJson(queryTransactionHistoryResult);
        // Three keys are drawn in order, and a fourth NoiseKey.next() is evaluated inline as
        // dispatch's first argument, so reordering these calls changes the values passed.
        int firstKey = NoiseKey.next();
        int secondKey = NoiseKey.next();
        int thirdKey = NoiseKey.next();
        SharedPreferencesHelper.dispatch(NoiseKey.next(), firstKey, -2036289823, thirdKey, args, 2036289829, secondKey);
        // New empty lists replace the old ones before the loop, so entries from an earlier
        // response never carry over. refreshRewardView runs while they are still empty.
        homeFragment.setRecentRewards(new ArrayList<>());
        homeFragment.setRewardList(new ArrayList<>());
        homeFragment.refreshRewardView();
        // A null query list counts as empty, so the loop runs zero times.
        for (int i = 0; i < Objects.requireNonNullElse(queryTransactionHistoryResult.getQueryList(), new ArrayList<>(0)).size(); i++) {
            String bucketType = queryTransactionHistoryResult.getQueryList().get(i).getBucketType();
            // A missing bucket type becomes an empty string, which matches neither accepted type.
            if (TextUtils.isEmpty(bucketType)) {
                bucketType = "";
            }
            if (TextUtils.equals(bucketType, "1") || TextUtils.equals(bucketType, "3")) {
                if (queryTransactionHistoryResult.getQueryList().get(i).getRewardStarDisplay()) {
                    // Example: with five qualifying entries, the recent list holds the first three
                    // in list order and the full list holds all five.
                    if (homeFragment.getRecentRewards().size() < 3) {
                        homeFragment.getRecentRewards().add(queryTransactionHistoryResult.getQueryList().get(i));
                    }
                    homeFragment.getRewardList().add(queryTransactionHistoryResult.getQueryList().get(i));
                }
            }
        }

        if (homeFragment.getActivity() != null) ((BaseActivity) homeFragment.getActivity()).hideLoading();
        if (homeFragment.getHistoryDialog() != null) {
            // The second argument is true only when at least one recent reward was found.
            homeFragment.getHistoryDialog().setRewards(homeFragment.getRecentRewards(), !homeFragment.getRecentRewards().isEmpty());
        }
        if (showDialog) {
            homeFragment.getHistoryDialog().show(homeFragment.getChildFragmentManager(), "rewardHistoryDialog");
        }
    }

    @Override
    public final void onFailure(BaseResult errResult, Throwable throwable) {
        // handleError runs only with both an error result and an activity, and any exception it
        // throws is caught and printed. Loading is then hidden if an activity exists.
        try {
            if (errResult != null && homeFragment.getActivity() != null)
                ((BaseActivity) homeFragment.getActivity()).handleError(errResult, throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (homeFragment.getActivity() != null) ((BaseActivity) homeFragment.getActivity()).hideLoading();
    }
}
