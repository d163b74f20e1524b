/*
 * Prepares card details. With no stored member it first fetches the member from the network;
 * otherwise it requests details of the member's default card. Both requests show loading before
 * they start.
 */
package com.jaldara.tw.activity;

import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda3 implements Runnable {
    private MainActivity activity;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // The stored member is written into activity.memberCache even when it is null, so a lookup
        // that finds nothing also clears an earlier cached value.
        if ((activity.memberCache = SharedPreferencesHelper.getInstance().getMember()) == null) {
            // With no network, only a toast appears: no request is sent and loading is never
            // shown.
            if (!NetUtil.isNetworkAvailable(activity)) {
                activity.showToast(activity.getString(2131755440));
                return;
            }
            activity.showLoading();
            WebServiceModel.getInstance(activity).queryMember(new MainActivity$24(activity));
            return;
        }
        QueryMember.DefaultCardVO defaultCardVO = activity.memberCache.getDefaultCardVO();
        activity.showLoading();
        WebServiceModel.getInstance(activity).queryCardDetail(defaultCardVO.getCardNo(), new MainActivity$8(activity));
    }

    public MainActivity$$ExternalSyntheticLambda3(MainActivity activity) {
        this.activity = activity;
    }
}
