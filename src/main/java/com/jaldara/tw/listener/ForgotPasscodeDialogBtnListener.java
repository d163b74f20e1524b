/*
 * Declares a confirm callback that receives one String argument named sbkCardNo.
 */
package com.jaldara.tw.listener;

public interface ForgotPasscodeDialogBtnListener {
    void onConfirm(String sbkCardNo);
}
