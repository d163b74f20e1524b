/*
 * Declares one no-argument callback, onDirectionSelected, for implementers to handle.
 */
package com.jaldara.tw.listener;

public interface SelectDirectionListener {
    void onDirectionSelected();
}
