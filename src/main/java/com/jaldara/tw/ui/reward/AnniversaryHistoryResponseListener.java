/*
 * Handles the reply to the anniversary-history request made from the rewards page's history
 * dialog. On success it hands the serialized result to SharedPreferencesHelper.dispatch and
 * rebuilds the fragment's anniversary preview and full list from the entries that qualify. It then
 * pushes the preview into the dialog's first tab if a dialog exists, and hides the loading
 * indicator. On failure it reports the error through the host activity and also hides the
 * indicator. All the state it touches lives in the fragment and is reached through that fragment's
 * static accessors.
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

class AnniversaryHistoryResponseListener implements ResponseListener {
    private RewardMainV1Fragment fragment;

    AnniversaryHistoryResponseListener(RewardMainV1Fragment fragment) {
        this.fragment = fragment;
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
        // Fresh lists replace the old ones, so entries from an earlier response never mix with
        // this one.
        RewardMainV1Fragment.setAnniversaryPreview(this.fragment, new ArrayList<>());
        RewardMainV1Fragment.setAnniversaryHistory(this.fragment, new ArrayList<>());
        RewardMainV1Fragment.markHistoryFetched(this.fragment);
        // A null query list is read as empty, so the loop runs zero times and both lists stay
        // empty.
        for (int i = 0; i < Objects.requireNonNullElse(result.getQueryList(), new ArrayList<>(0)).size(); i++) {
            String bucketType = result.getQueryList().get(i).getBucketType();
            // A null or empty bucket type becomes "", which matches neither accepted value, so
            // that entry is skipped.
            if (TextUtils.isEmpty(bucketType)) {
                bucketType = "";
            }
            // Only bucket types "1" and "2" with the anniversary star flag set are kept. For types
            // 1, 3, 2, 2, 1 all flagged, the full list gets four entries and the preview gets the
            // first three.
            if ((TextUtils.equals(bucketType, "1") || TextUtils.equals(bucketType, "2")) && result.getQueryList().get(i).getAnniversaryStarDisplay()) {
                if (RewardMainV1Fragment.getAnniversaryPreview(this.fragment).size() < 3) {
                    RewardMainV1Fragment.getAnniversaryPreview(this.fragment).add(result.getQueryList().get(i));
                }
                RewardMainV1Fragment.getAnniversaryHistory(this.fragment).add(result.getQueryList().get(i));
            }
        }
        if (RewardMainV1Fragment.getHistoryDialog(this.fragment) != null) {
            // The second argument is true only when at least one preview entry exists.
            RewardMainV1Fragment.getHistoryDialog(this.fragment).setFirstTabData(RewardMainV1Fragment.getAnniversaryPreview(this.fragment), !RewardMainV1Fragment.getAnniversaryPreview(this.fragment).isEmpty());
        }
        if (this.fragment.getActivity() != null) {
            ((BaseActivity) this.fragment.getActivity()).hideLoading();
        }
    }

    @Override // com.jaldara.tw.net.ResponseListener
    public final void onFailure(BaseResult result, Throwable r) {
        // handleError is tried only when a result object came back, and any exception it throws is
        // printed and swallowed so the loading indicator below is still hidden.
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
