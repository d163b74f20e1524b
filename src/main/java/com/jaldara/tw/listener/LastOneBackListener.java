/*
 * Declares one no-argument callback, onLastOneBack, for implementers to handle.
 */
package com.jaldara.tw.listener;

public interface LastOneBackListener {
    void onLastOneBack();
}
