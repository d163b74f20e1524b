/*
 * Handles the reply to the reward-history request made from the rewards page. On success it hands
 * the serialized result to SharedPreferencesHelper.dispatch and rebuilds the fragment's reward
 * preview and full list. It also marks reward history loaded, so later openings of the dialog skip
 * the request. It then hides loading, fills the dialog's second tab and, when asked to, shows the
 * dialog. On failure it reports the error and hides loading.
 */
package com.jaldara.tw.ui.reward;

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

class RewardHistoryResponseListener implements ResponseListener {
    private RewardMainV1Fragment fragment;
    /**
     * True when the request came from opening the dialog; false when the dialog is already open
     * and only its second tab needs refreshing.
     */
    private boolean showDialog;

    RewardHistoryResponseListener(RewardMainV1Fragment fragment, boolean showDialog) {
        this.fragment = fragment;
        this.showDialog = showDialog;
    }

    @Override // com.jaldara.tw.net.ResponseListener
    public final void onSuccess(Object object) {
        Object[] args = new Object[2];
        QueryTransactionHistoryResult result = (QueryTransactionHistoryResult) object;
        args[0] = SharedPreferencesHelper.getInstance();
        args[1] = new Gson().toJson(result);
        int i1 = NoiseKey.next();
        int i2 = NoiseKey.next();
        int i3 = NoiseKey.next();
        SharedPreferencesHelper.dispatch(NoiseKey.next(), i1, -2036289823, i3, args,
                2036289829, i2);
        RewardMainV1Fragment.setRewardPreview(this.fragment, new ArrayList<>());
        RewardMainV1Fragment.setRewardHistory(this.fragment, new ArrayList<>());
        // Setting this flag makes the next showRewardHistory call open the dialog at once instead
        // of sending a new request.
        RewardMainV1Fragment.markHistoryLoaded(this.fragment);
        // A null query list counts as empty, leaving both lists empty.
        for (int i = 0; i < Objects.requireNonNullElse(result.getQueryList(), new ArrayList<>(0)).size(); i++) {
            String bucketType = result.getQueryList().get(i).getBucketType();
            if (TextUtils.isEmpty(bucketType)) {
                bucketType = "";
            }
            // Kept entries have bucket type "1" or "3" and the reward star flag set; a null type
            // becomes "" and never matches. For types 1, 2, 3, 3, 1 all flagged, the full list
            // holds four entries and the preview holds the first three.
            if ((TextUtils.equals(bucketType, "1") || TextUtils.equals(bucketType, "3")) && result.getQueryList().get(i).getRewardStarDisplay()) {
                if (RewardMainV1Fragment.getRewardPreview(this.fragment).size() < 3) {
                    RewardMainV1Fragment.getRewardPreview(this.fragment).add(result.getQueryList().get(i));
                }
                RewardMainV1Fragment.getRewardHistory(this.fragment).add(result.getQueryList().get(i));
            }
        }
        if (this.fragment.getActivity() != null) {
            ((BaseActivity) this.fragment.getActivity()).hideLoading();
        }
        if (RewardMainV1Fragment.getHistoryDialog(this.fragment) != null) {
            RewardMainV1Fragment.getHistoryDialog(this.fragment).setSecondTabData(RewardMainV1Fragment.getRewardPreview(this.fragment), !RewardMainV1Fragment.getRewardPreview(this.fragment).isEmpty());
        }
        // The dialog field must already be set, which showRewardHistory does before sending this
        // request. isAdded keeps the dialog from being shown on a detached fragment.
        if (this.showDialog && this.fragment.isAdded()) {
            RewardMainV1Fragment.getHistoryDialog(this.fragment).show(this.fragment.getChildFragmentManager(), "rewardHistoryDialog");
        }
    }

    @Override // com.jaldara.tw.net.ResponseListener
    public final void onFailure(BaseResult result, Throwable r) {
        // Error handling runs only for a non-null result; an exception from it is printed so the
        // loading indicator is still hidden.
        if (result != null) {
            try {
                if (this.fragment.getActivity() != null) {
                    ((BaseActivity) this.fragment.getActivity()).handleError(result, r);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.fragment.getActivity() != null) {
            ((BaseActivity) this.fragment.getActivity()).hideLoading();
        }
    }
}
