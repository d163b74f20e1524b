/*
 * Receives the response to a nickname change request. On success it hands the fragment the request
 * that was sent. On failure it hides loading and lets the activity handle the error.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.request.CardNickNameRequest;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.EditCardNickNameResult;

class PayManageFragmentEditNicknameListener implements ResponseListener {

    private PayManageFragment fragment;

    /**
     * The request is kept so the fragment can apply the nickname that was sent once the server
     * accepts it.
     */
    private CardNickNameRequest request;

    PayManageFragmentEditNicknameListener(PayManageFragment fragment, CardNickNameRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onSuccess(Object obj) {
        EditCardNickNameResult editCardNickNameResult = (EditCardNickNameResult) obj;
        // The response body is only cast; the fragment gets the stored request, not data from the
        // result.
        fragment.onNickNameEdited(request);
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).hideLoading();
        }
        try {
            // handleError runs only with a non-null result and a live activity; its exceptions are
            // printed.
            if (baseResult != null && fragment.getActivity() != null) {
                ((BaseActivity) fragment.getActivity()).handleError(baseResult, th);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
