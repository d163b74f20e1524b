package com.jaldara.tw.ui.account;

import android.Manifest;
import android.text.TextUtils;

import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.RegisterResult;

/**
 * Answers the sign-up screen's register call. On success it confirms the new account and asks for
 * the permissions of the device-risk check (request code 5, handled by the sign-up screen, which
 * goes back to sign-in after it); a refused registration shows the server's message.
 */
public class SignUpFragmentRegister implements ResponseListener<RegisterResult> {

    private final SignUpFragment fragment;

    public SignUpFragmentRegister(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RegisterResult result) {
        // A null activity means the fragment is no longer attached. The response is then dropped
        // and the loading indicator is left alone.
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.hideLoading();
        // A null or refused result ends here without a permission request. The message is shown
        // only when the server sent a non-empty description.
        if (result == null || !result.isSuccess()) {
            String message = result != null ? result.getCodeDescription() : null;
            if (!TextUtils.isEmpty(message)) {
                activity.showMessage(message);
            }
            return;
        }
        activity.showMessage(fragment.getString(R.string.sign_up_success));
        // The sign-up screen's permission callback must check for request code 5. That callback is
        // what returns to sign-in.
        fragment.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION}, 5);
    }

    @Override
    public void onFailure(BaseResult result, Throwable t) {
        // Same detached-fragment guard as in onSuccess.
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.hideLoading();
        // Any exception from handleError is caught, so it never escapes the failure callback.
        try {
            activity.handleError(result, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
