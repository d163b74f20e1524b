/*
 * Declares one no-argument confirm callback, onConfirm, for a message dialog button.
 */
package com.jaldara.tw.listener;

public interface MsgDialogBtnListener {
    void onConfirm();
}
