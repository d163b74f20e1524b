/*
 * Receives the member query that MainActivity$$ExternalSyntheticLambda3 starts when no member is
 * stored. It saves the member as Gson JSON through SharedPreferencesHelper, then binds the member
 * and redraws the member views.
 */
package com.jaldara.tw.activity;

import com.google.gson.Gson;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.util.SharedPreferencesHelper;

class MainActivity$24 implements ResponseListener {
    private MainActivity activity;

    MainActivity$24(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        QueryMember queryMember = (QueryMember) obj;
        // Loading is dismissed before the isFinishing check, so it goes away even when the rest of
        // the method is skipped.
        this.activity.dismissLoading();
        if (!this.activity.isFinishing()) {
            SharedPreferencesHelper.getInstance().saveMember(new Gson().toJson(queryMember));
            MainActivity.bindMember(this.activity, queryMember);
            MainActivity.refreshMemberView(this.activity);
        }
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        // Any exception thrown while dismissing loading or reporting the error is caught and
        // printed, so it never leaves this callback.
        try {
            this.activity.dismissLoading();
            this.activity.handleError(baseResult, th);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
