/*
 * Declares one no-argument callback that signals that a reload has finished.
 */
package com.jaldara.tw.listener;

public interface PayReloadListener {
    void onReloadFinished();
}
