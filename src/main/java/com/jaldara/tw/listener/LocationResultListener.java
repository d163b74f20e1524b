/*
 * Declares a callback that receives a location as latitude and longitude doubles.
 */
package com.jaldara.tw.listener;

public interface LocationResultListener {
    void onLocationResult(double latitude, double longitude);
}
