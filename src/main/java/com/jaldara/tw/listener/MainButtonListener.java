/*
 * Declares one no-argument button-click callback, the same shape as MainButton2Listener.
 */
package com.jaldara.tw.listener;

public interface MainButtonListener {
    void onButtonClick();
}
