/*
 * Declares one no-argument callback, onRightDrawableClick, for implementers to handle.
 */
package com.jaldara.tw.listener;

public interface RightDrawableListener {
    void onRightDrawableClick();
}
