package com.jaldara.tw.listener;

/**
 * Declares one no-argument callback, onBackPressed, for implementers to handle.
 */
public interface BackPressedListener {
    void onBackPressed();
}
