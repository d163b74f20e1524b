package com.jaldara.tw.ui.home;

import com.jaldara.tw.listener.ExpandCallback;

/**
 * Calls showRewardHistoryDialog with true. Lambda4 is the counterpart that passes false.
 */
public final class HomeV1Fragment$$ExternalSyntheticLambda6 implements ExpandCallback {
    private final HomeV1Fragment fragment;

    public HomeV1Fragment$$ExternalSyntheticLambda6(HomeV1Fragment homeV1Fragment) {
        this.fragment = homeV1Fragment;
    }

    @Override
    public final void onExpand() {
        this.fragment.showRewardHistoryDialog(true);
    }
}
