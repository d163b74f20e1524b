/*
 * Declares one no-argument callback, onTopBarClick, for implementers to handle.
 */
package com.jaldara.tw.listener;

public interface TopBarListener {
    void onTopBarClick();
}
