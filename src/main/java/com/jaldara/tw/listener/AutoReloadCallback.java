package com.jaldara.tw.listener;

/**
 * Declares a callback that reports the new checked state of an auto-reload toggle.
 */
public interface AutoReloadCallback {
    void onAutoReloadChanged(boolean isChecked);
}
