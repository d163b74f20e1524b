/*
 * Handles the transaction-history result used for a PayV1Fragment's reward list. On success it
 * passes the preferences helper and the Gson JSON of the result to
 * SharedPreferencesHelper.dispatch. It then rebuilds the reward list from entries flagged for
 * reward star display, refreshes the history at the stored position and forwards the result to an
 * optional chained listener. Both success and failure end by hiding the host BaseActivity's
 * loading indicator while the fragment is attached. Failure also reports the error when a result
 * is given and shows the empty state.
 */
package com.jaldara.tw.ui.pay;

import com.google.gson.Gson;
import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Objects;

class PayRewardResponseListener implements ResponseListener {

    private PayV1Fragment fragment;
    private ResponseListener listener;
    private int position;

    PayRewardResponseListener(PayV1Fragment fragment, int position, ResponseListener listener) {
        this.fragment = fragment;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object obj) {
        Object[] args = new Object[2];
        QueryTransactionHistoryResult result = (QueryTransactionHistoryResult) obj;
        // hands the preferences helper and the result's JSON to the helper's dispatch call
        args[0] = SharedPreferencesHelper.getInstance();
        args[1] = new Gson().toJson(result);
        int firstToken = NoiseKey.next();
        int secondToken = NoiseKey.next();
        int thirdToken = NoiseKey.next();
        // The fourth NoiseKey.next value, drawn inside the call, is passed first, and the second
        // and third are passed in swapped positions.
        SharedPreferencesHelper.dispatch(NoiseKey.next(), firstToken, -2036289823, thirdToken, args, 2036289829,
                secondToken);
        // A fresh list replaces the old one on each success; a null query list counts as empty, so
        // the list stays empty.
        PayV1Fragment.setRewardList(fragment, new ArrayList());
        for (int i = 0; i < Objects.requireNonNullElse(result.getQueryList(), new ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory>(0)).size(); i++) {
            if (result.getQueryList().get(i).getRewardStarDisplay()) {
                PayV1Fragment.getRewardList(fragment).add(result.getQueryList().get(i));
            }
        }
        PayV1Fragment.refreshHistory(fragment, position);
        if (listener != null) {
            listener.onSuccess(result);
        }
        // Skipped while detached, since getActivity then returns null and the cast call would
        // fail.
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).hideLoading();
        }
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable throwable) {
        // Errors thrown while showing the error are caught, so the empty state and loading hide
        // below still happen.
        try {
            if (baseResult != null) {
                if (fragment.getActivity() != null) {
                    ((BaseActivity) fragment.getActivity()).showError(baseResult, throwable);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        PayV1Fragment.showEmptyState(fragment);

        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).hideLoading();
        }
    }
}
