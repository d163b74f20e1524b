/*
 * Declares a callback that reports whether the keyboard became visible or hidden.
 */
package com.jaldara.tw.listener;

public interface KeyboardVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
