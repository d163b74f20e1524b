/*
 * Applies a payment history response to the fragment. It does so only while the fragment is added
 * and not detached. At most the first five transactions go into the list that backs the adapter,
 * and the empty view and refresh view are then updated. On failure it reports the error and always
 * hides the activity's progress.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryPaymentHistoryResult;

class PayV2Fragment$13 implements ResponseListener {
    private PayV2Fragment payFragment;

    PayV2Fragment$13(PayV2Fragment fragment) {
        this.payFragment = fragment;
    }

    @Override
    public final void onSuccess(Object response) {
        QueryPaymentHistoryResult result = (QueryPaymentHistoryResult)response;
        if (this.payFragment.isAdded()) {
            if (!this.payFragment.isDetached()) {
                if (result.getTxnList() != null) {
                    PayV2Fragment.setTransactions(this.payFragment, result.getTxnList());

                    // Copies at most five entries. For a list of 8 transactions, indices 0 to 4
                    // are added.
                    for (int i = 0; i < result.getTxnList().size() && i < 5; ++i) {
                        PayV2Fragment.getTransactionList(this.payFragment).add(result.getTxnList().get(i).getTxnVO());
                    }

                    PayV2Fragment.getTransactionAdapter(this.payFragment).notifyDataSetChanged();
                }

                PayV2Fragment.updateHistoryUi(this.payFragment);
                if (this.payFragment.getActivity() != null) {
                    ((BaseActivity)this.payFragment.getActivity()).hideProgress();
                }

                // 0 is View.VISIBLE and 8 is View.GONE, so the empty view shows only when the list
                // holds no transactions.
                if (PayV2Fragment.getTransactionList(this.payFragment).isEmpty()) {
                    PayV2Fragment.getEmptyView(this.payFragment).setVisibility(0);
                } else {
                    PayV2Fragment.getEmptyView(this.payFragment).setVisibility(8);
                }

                // A programmatic click runs whatever click listener the refresh view has.
                PayV2Fragment.getRefreshView(this.payFragment).performClick();
            }
        }
    }

    @Override
    public final void onFailure(BaseResult result, Throwable error) {
        try {
            if (result != null) {
                if (this.payFragment.getActivity() != null) {
                    ((BaseActivity)this.payFragment.getActivity()).handleError(result, error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Progress is hidden even when no result was given or error handling threw.
        if (this.payFragment.getActivity() != null) {
            ((BaseActivity)this.payFragment.getActivity()).hideProgress();
        }

    }
}
