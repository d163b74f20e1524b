/*
 * Declares one no-argument callback, onExpand, for implementers to handle.
 */
package com.jaldara.tw.listener;

public interface ExpandCallback {
    void onExpand();
}
