/*
 * Declares one no-argument callback, onReportLost, for implementers to handle.
 */
package com.jaldara.tw.listener;

public interface PayReportLostListener {
    void onReportLost();
}
