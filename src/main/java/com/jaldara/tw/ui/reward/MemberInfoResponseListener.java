/*
 * Receives the member-information reply that the rewards page requests in onResume. Both outcomes
 * mark the member request finished and ask the fragment to refresh, which draws the page once the
 * reward and promotion requests have also finished.
 */
package com.jaldara.tw.ui.reward;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryMemberIgnifyResult;
import com.jaldara.tw.util.LogUtil;

class MemberInfoResponseListener implements ResponseListener {
    private RewardMainV1Fragment fragment;

    MemberInfoResponseListener(RewardMainV1Fragment rewardMainV1Fragment) {
        this.fragment = rewardMainV1Fragment;
    }

    @Override // com.jaldara.tw.net.ResponseListener
    public final void onSuccess(Object result) {
        QueryMemberIgnifyResult queryMemberIgnifyResult = (QueryMemberIgnifyResult) result;
        // The raw reply is stored as the latest result even when it reports failure;
        // handleMemberResult sets the confirmed result and level only on success.
        RewardMainV1Fragment.setMemberResult(this.fragment, queryMemberIgnifyResult);
        RewardMainV1Fragment.handleMemberResult(this.fragment, queryMemberIgnifyResult);
        String str = this.fragment.className;
        LogUtil.trace();
        RewardMainV1Fragment.markMemberLoaded(this.fragment);
        RewardMainV1Fragment.refreshIfReady(this.fragment);
    }

    @Override // com.jaldara.tw.net.ResponseListener
    public final void onFailure(BaseResult result, Throwable r) {
        String str = this.fragment.className;
        LogUtil.trace();
        // The flag is set and the refresh tried before any error handling, so a failed member call
        // never leaves the page waiting on it.
        RewardMainV1Fragment.markMemberLoaded(this.fragment);
        RewardMainV1Fragment.refreshIfReady(this.fragment);
        if (result != null) {
            try {
                if (this.fragment.getActivity() != null) {
                    ((BaseActivity) this.fragment.getActivity()).handleError(result, r);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
