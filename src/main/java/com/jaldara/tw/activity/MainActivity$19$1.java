/*
 * Confirm-button listener for the optional update dialog built by MainActivity$19. It stores the
 * parent's version string as the ignored version, which suppresses that dialog later.
 */
package com.jaldara.tw.activity;

import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.util.SharedPreferencesHelper;

class MainActivity$19$1 implements MsgDialogBtnListener {
    private MainActivity$19 parent;

    MainActivity$19$1(MainActivity$19 parent) {
        this.parent = parent;
    }

    @Override
    public final void onConfirm() {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
        MainActivity activity = this.parent.activity;
        helper.setIgnoredVersion(this.parent.version);
    }
}
