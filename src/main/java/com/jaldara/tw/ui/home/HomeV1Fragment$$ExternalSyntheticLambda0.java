/*
 * Runnable that, once the fragment's activity is still present, calls the activity's
 * INotificationSideChannel, sets two flags, builds a PayBindAutoReloadBottomSheetFragment for the
 * captured card and adds it through MainActivity.addFragment. Lambda9 posts it on the application
 * handler with a 200 ms delay.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.ui.pay.PayBindAutoReloadBottomSheetFragment;
import com.jaldara.tw.util.SharedPreferencesHelper;

public final class HomeV1Fragment$$ExternalSyntheticLambda0 implements Runnable {
    private final HomeV1Fragment fragment;
    private final QueryCardResult.OTGCard card;

    public HomeV1Fragment$$ExternalSyntheticLambda0(HomeV1Fragment homeV1Fragment, QueryCardResult.OTGCard card) {
        this.fragment = homeV1Fragment;
        this.card = card;
    }

    @Override
    public final void run() {
        HomeV1Fragment homeV1Fragment = this.fragment;
        // getActivity() returns null once the fragment is detached, and then nothing is done.
        if (homeV1Fragment.getActivity() == null) {
            return;
        }
        ((BaseActivity) homeV1Fragment.getActivity()).INotificationSideChannel();
        // MainActivity.read and the ArtificialStackFrames(true) preference are both set before the
        // sheet is created, so they already hold when addFragment runs.
        MainActivity.read = true;
        SharedPreferencesHelper.getInstance().ArtificialStackFrames(true);
        PayBindAutoReloadBottomSheetFragment bottomSheet = new PayBindAutoReloadBottomSheetFragment();
        // The card is set on the sheet before addFragment receives the sheet.
        bottomSheet.card = this.card;
        ((MainActivity) homeV1Fragment.getActivity()).addFragment(bottomSheet);
    }
}
