/*
 * Declares a confirm callback that receives the nickname string as its only argument.
 */
package com.jaldara.tw.listener;

public interface NickNameDialogBtnListener {
    void onConfirm(String nickName);
}
