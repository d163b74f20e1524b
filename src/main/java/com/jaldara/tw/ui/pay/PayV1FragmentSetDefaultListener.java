/*
 * Handles the reply to a set-default-card request. On success, if the fragment is still attached,
 * it hides the activity's progress, refreshes the page and then selects the default card. On
 * failure it hides progress and passes a non-null result to the activity's error handler. Any
 * exception from the cast or the handler is caught and printed.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.SetDefaultCardResult;
import com.jaldara.tw.util.LogUtil;

class PayV1FragmentSetDefaultListener implements ResponseListener {

    private PayV1Fragment fragment;

    PayV1FragmentSetDefaultListener(PayV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        SetDefaultCardResult result = (SetDefaultCardResult) obj;
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).hideProgress();
            PayV1Fragment.refreshPage(fragment);
            String tag = fragment.logTag;
            LogUtil.debug();
            PayV1Fragment.selectDefaultCard(fragment);
        }
    }

    @Override
    public final void onFailure(BaseResult br, Throwable th) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).hideProgress();
        }
        try {
            if (br != null && fragment.getActivity() != null) {
                ((BaseActivity) fragment.getActivity()).handleError(br, th);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the fragment is detached, unlike the progress and error steps above.
        fragment.hideLoading();
    }
}
