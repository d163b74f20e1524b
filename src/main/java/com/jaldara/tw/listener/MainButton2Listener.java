/*
 * Declares one no-argument button-click callback, the same shape as MainButtonListener.
 */
package com.jaldara.tw.listener;

public interface MainButton2Listener {
    void onButtonClick();
}
