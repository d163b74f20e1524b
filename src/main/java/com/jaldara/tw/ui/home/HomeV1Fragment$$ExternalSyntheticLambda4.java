package com.jaldara.tw.ui.home;

import com.jaldara.tw.listener.ExpandCallback;

/**
 * Calls showRewardHistoryDialog with false. Lambda6 is the counterpart that passes true.
 */
public final class HomeV1Fragment$$ExternalSyntheticLambda4 implements ExpandCallback {
    private final HomeV1Fragment fragment;

    public HomeV1Fragment$$ExternalSyntheticLambda4(HomeV1Fragment homeV1Fragment) {
        this.fragment = homeV1Fragment;
    }

    @Override
    public final void onExpand() {
        this.fragment.showRewardHistoryDialog(false);
    }
}
