/*
 * Declares a confirm callback that also passes the checkbox's checked state.
 */
package com.jaldara.tw.listener;

public interface MsgDialogBtnWithCheckBoxListener {
    void onConfirm(boolean isChecked);
}
