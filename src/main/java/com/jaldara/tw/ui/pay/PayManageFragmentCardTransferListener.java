/*
 * Receives the result of a card transfer request for the fragment. On success it hides the loading
 * indicator and lets the fragment react to the completed transfer. On failure it hides loading and
 * passes the error to the activity's handler.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.CardTransferResult;

class PayManageFragmentCardTransferListener implements ResponseListener {

    private PayManageFragment fragment;

    PayManageFragmentCardTransferListener(PayManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException if the network layer delivers some other type.
        CardTransferResult cardTransferResult = (CardTransferResult) obj;
        // If the fragment has no activity, the success is dropped and no follow-up runs.
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).hideLoading();
            PayManageFragment.onCardTransferred(fragment);
        }
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).hideLoading();
        }
        try {
            // A null result skips handleError even when a Throwable is present.
            if (baseResult != null && fragment.getActivity() != null) {
                ((BaseActivity) fragment.getActivity()).handleError(baseResult, th);
            }
        } catch (Exception e) {
            // An exception thrown by the error handler is printed, not rethrown to the network
            // caller.
            e.printStackTrace();
        }
    }

}
