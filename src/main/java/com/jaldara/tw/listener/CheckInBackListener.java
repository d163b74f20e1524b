/*
 * Declares one no-argument callback, onCheckInBack, for implementers to handle.
 */
package com.jaldara.tw.listener;

public interface CheckInBackListener {
    void onCheckInBack();
}
