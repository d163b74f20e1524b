/*
 * Takes a member profile result and binds it to the home fragment. It saves the whole result as
 * Gson JSON and the member status, then passes the membership level to
 * SharedPreferencesHelper.dispatch. After that it removes the value stored under
 * GlobalClass.MEMBERSHIP_KEY and sets the level text built from the membership level and
 * anniversary date. On failure the error goes to the host activity's handleError, but only when
 * both an error result and an activity exist.
 */
package com.jaldara.tw.ui.home;

import com.google.gson.Gson;
import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryMemberIgnifyResult;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

/**
 * Handles the member-profile response for the home fragment. Success and failure both end by
 * calling hideLoading.
 */
class QueryMemberIgnifyCallback implements ResponseListener {
    private HomeV1Fragment homeFragment;

    QueryMemberIgnifyCallback(HomeV1Fragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        Object[] args = new Object[2];
        QueryMemberIgnifyResult queryMemberIgnifyResult = (QueryMemberIgnifyResult) result;
        homeFragment.hideLoading();
        homeFragment.bindMemberInfo(queryMemberIgnifyResult);
        // Serializing the whole result with Gson stores the full profile as one string, separate
        // from the status saved on the next line.
        SharedPreferencesHelper.getInstance().saveMember(new Gson().toJson(queryMemberIgnifyResult));
        SharedPreferencesHelper.getInstance().saveMemberStatus(queryMemberIgnifyResult.getMemberStatus());
        // Hands the membership level to the helper through its indirect call table
        args[0] = SharedPreferencesHelper.getInstance();
        args[1] = queryMemberIgnifyResult.getMembershipLevel();
        // Three keys are drawn in order, and a fourth NoiseKey.next() is evaluated inline as
        // dispatch's first argument. The argument order differs from the draw order, so the order
        // of these calls matters.
        int firstKey = NoiseKey.next();
        int secondKey = NoiseKey.next();
        int thirdKey = NoiseKey.next();
        SharedPreferencesHelper.dispatch(NoiseKey.next(), firstKey, -129016546, thirdKey, args, 129016568, secondKey);
        SharedPreferencesHelper.getInstance().removeValue(GlobalClass.MEMBERSHIP_KEY);
        homeFragment.setMemberLevelText(GlobalClass.getMemberLevelText(queryMemberIgnifyResult.getMembershipLevel(), queryMemberIgnifyResult.getAnniversaryDate()));
        homeFragment.hideLoading();
    }

    @Override
    public final void onFailure(BaseResult errResult, Throwable throwable) {
        LogUtil.trace();
        homeFragment.hideLoading();
        homeFragment.hideLoading();
        try {
            // Any exception thrown while handling the error is caught and printed, so the failure
            // path does not throw back into the caller.
            if (errResult != null && homeFragment.getActivity() != null)
                ((BaseActivity) homeFragment.getActivity()).handleError(errResult, throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
