/*
 * Runnable posted by MainActivity$8 that opens the auto-reload bottom sheet for the card in a
 * card-detail reply, using the activity's support fragment manager.
 */
package com.jaldara.tw.activity;

import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.ui.pay.PayBindAutoReloadBottomSheetFragment;

public final class MainActivity$8$$ExternalSyntheticLambda0 implements Runnable {

    private MainActivity$8 listener;

    private QueryCardDetailResult result;

    @Override
    public final void run() {
        MainActivity$8 owner;
        owner = this.listener;
        final QueryCardDetailResult result = this.result;
        final PayBindAutoReloadBottomSheetFragment dialog = new PayBindAutoReloadBottomSheetFragment();
        // The sheet gets its card and fragment manager through fields, and both are set before
        // showFragment is called.
        dialog.cardVO = result.getCardVO();
        dialog.fragmentManager = MainActivity.getSupportFragmentManager(owner.activity);
        owner.activity.showFragment(dialog);
    }

    public MainActivity$8$$ExternalSyntheticLambda0(MainActivity$8 listener, QueryCardDetailResult result) {
        this.listener = listener;
        this.result = result;
    }
}
