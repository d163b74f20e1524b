/*
 * Declares one no-argument dismissal callback, onDismiss, for implementers to handle.
 */
package com.jaldara.tw.listener;

public interface DialogDismissListener {
    void onDismiss();
}
