/*
 * PayReloadListener that, when onReloadFinished fires, calls the activity's
 * INotificationSideChannel if the activity is present, then posts a Lambda0 for the captured card
 * on the application handler.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.listener.PayReloadListener;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.LogUtil;

public final class HomeV1Fragment$$ExternalSyntheticLambda9 implements PayReloadListener {
    private final HomeV1Fragment fragment;
    private final QueryCardResult.OTGCard card;

    public HomeV1Fragment$$ExternalSyntheticLambda9(HomeV1Fragment homeV1Fragment, QueryCardResult.OTGCard card) {
        this.fragment = homeV1Fragment;
        this.card = card;
    }

    @Override
    public final void onReloadFinished() {
        HomeV1Fragment homeV1Fragment = this.fragment;
        // Only this call is guarded; the delayed post still happens when the activity is null, and
        // Lambda0 repeats the activity check when it runs 200 ms later.
        if (homeV1Fragment.getActivity() != null) {
            ((BaseActivity) homeV1Fragment.getActivity()).INotificationSideChannel();
        }
        String className = homeV1Fragment.CoroutineDebuggingKt;
        LogUtil.trace();
        // Show the auto-reload sheet after a short delay
        StarbucksApplication.getInstance().handler.postDelayed(new HomeV1Fragment$$ExternalSyntheticLambda0(homeV1Fragment, this.card), 200L);
    }
}
