/*
 * Turns a transaction history result into the fragment's transaction lists, following the same
 * steps as the reward callback. It passes the JSON to dispatch with the same constants, resets
 * both transaction lists and refreshes their view. It then refills them from entries whose bucket
 * type is "1" or "2" and whose anniversary-star flag is set, keeping at most three in the recent
 * list. The recent list goes to the history dialog if one exists, and loading is hidden through
 * the fragment on both success and failure.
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

class TransactionHistoryCallback implements ResponseListener {
    private HomeV1Fragment homeFragment;

    TransactionHistoryCallback(HomeV1Fragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        Object[] args = new Object[2];
        QueryTransactionHistoryResult queryTransactionHistoryResult = (QueryTransactionHistoryResult) result;
        // Hands the history JSON to the helper through its indirect call table
        args[0] = SharedPreferencesHelper.getInstance();
        args[1] = new Gson().toJson(queryTransactionHistoryResult);
        // Three keys are drawn in order, and a fourth NoiseKey.next() is evaluated inline as
        // dispatch's first argument, so the order of these calls matters.
        int firstKey = NoiseKey.next();
        int secondKey = NoiseKey.next();
        int thirdKey = NoiseKey.next();
        SharedPreferencesHelper.dispatch(NoiseKey.next(), firstKey, -2036289823, thirdKey, args, 2036289829, secondKey);
        // Fresh empty lists replace the previous ones before the loop, so nothing from an earlier
        // response remains. refreshTransactionView runs while they are empty.
        homeFragment.setRecentTransactions(new ArrayList<>());
        homeFragment.setTransactionList(new ArrayList<>());
        homeFragment.refreshTransactionView();
        // A null query list counts as empty. A missing bucket type becomes an empty string, so
        // that entry is skipped.
        for (int i = 0; i < Objects.requireNonNullElse(queryTransactionHistoryResult.getQueryList(), new ArrayList<>(0)).size(); i++) {
            String bucketType = queryTransactionHistoryResult.getQueryList().get(i).getBucketType();
            if (TextUtils.isEmpty(bucketType)) {
                bucketType = "";
            }
            // Type "2" is accepted here where the reward callback accepts "3". A type "1" entry
            // can land in both histories, depending on its two star flags.
            if (TextUtils.equals(bucketType, "1") || TextUtils.equals(bucketType, "2")) {
                if (queryTransactionHistoryResult.getQueryList().get(i).getAnniversaryStarDisplay()) {
                    // Example: with four qualifying entries, the recent list keeps the first three
                    // and the full list keeps all four.
                    if (homeFragment.getRecentTransactions().size() < 3) {
                        homeFragment.getRecentTransactions().add(queryTransactionHistoryResult.getQueryList().get(i));
                    }
                    homeFragment.getTransactionList().add(queryTransactionHistoryResult.getQueryList().get(i));
                }
            }
        }
        if (homeFragment.getHistoryDialog() != null) {
            // The second argument is true only when at least one recent transaction was found.
            homeFragment.getHistoryDialog().setTransactions(homeFragment.getRecentTransactions(), !homeFragment.getRecentTransactions().isEmpty());
        }

        homeFragment.hideLoading();
    }

    @Override
    public final void onFailure(BaseResult errResult, Throwable throwable) {
        // handleError runs only with both an error result and an activity, and any exception it
        // throws is caught and printed before loading is hidden.
        try {
            if (errResult != null && homeFragment.getActivity() != null)
                ((BaseActivity) homeFragment.getActivity()).handleError(errResult, throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        homeFragment.hideLoading();
    }
}
