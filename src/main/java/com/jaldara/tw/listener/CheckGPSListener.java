/*
 * Declares a callback that reports, as a boolean, whether GPS is available.
 */
package com.jaldara.tw.listener;

public interface CheckGPSListener {
    void onGpsChecked(boolean hasGPS);
}
