/*
 * Receives the response to a set-default-card request. On success it hides loading and passes the
 * result to the fragment with its isDefault flag. On failure it hides loading and hands the error
 * to the activity.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.SetDefaultCardResult;

class PayManageFragmentSetDefaultCardListener implements ResponseListener {

    private PayManageFragment fragment;

    /**
     * Always false: the constructor stores false whatever second argument is passed.
     */
    private boolean isDefault;

    PayManageFragmentSetDefaultCardListener(PayManageFragment fragment, boolean z) {
        this.fragment = fragment;
        this.isDefault = false;
    }

    @Override
    public final void onSuccess(Object obj) {
        SetDefaultCardResult setDefaultCardResult = (SetDefaultCardResult) obj;
        if (fragment.getActivity() != null) {
            // Since isDefault is false, loading is hidden on every success that has an activity.
            if (!this.isDefault && fragment.getActivity() != null) {
                ((BaseActivity) fragment.getActivity()).hideLoading();
            }
            // The fragment gets false and the cast result, and only when an activity is present.
            fragment.onDefaultCardSet(isDefault, setDefaultCardResult);
        }
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).hideLoading();
        }
        try {
            // handleError is called only for a non-null result; exceptions from it are printed.
            if (baseResult != null && fragment.getActivity() != null) {
                ((BaseActivity) fragment.getActivity()).handleError(baseResult, th);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
