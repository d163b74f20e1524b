/*
 * A base dialog fragment that reports API outcomes through the host activity's message display and
 * shows itself through a caller-supplied transaction.
 */
package com.jaldara.tw.ui;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.result.BaseResult;

public class BaseDialogFragment extends DialogFragment {

    public boolean mDismissed;
    public boolean mShownByMe;

    public BaseDialogFragment(){

    }

    /**
     * Prefers the result's code description and falls back to the error's text; nothing is shown
     * when neither gives text.
     */
    public void showMessageForApi(BaseResult apiData, Throwable error) {
        if (getActivity() == null) {
            return;
        }
        String description = "";
        if (apiData != null) {
            description = apiData.getCodeDescription();
        } else {
            if (error != null) {
                description = error.toString();
            }
        }
        // The cast assumes the host activity is a BaseActivity.
        if (!TextUtils.isEmpty(description)) {
            ((BaseActivity)getActivity()).showMessage(description);
        }
    }

    public void config(){

    }

    public void showFt(FragmentTransaction ft, String tag, Fragment fragment) {

        // Both flags are set before the transaction is committed.
        mDismissed = false;
        mShownByMe = true;

        // Adding with a tag and no container id attaches the fragment without placing it in a
        // view.
        ft.add(fragment, tag);
        ft.commit();
    }
}
