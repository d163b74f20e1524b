/*
 * Records the result of a location permission request on the outdoor check-in fragment through its
 * static setters; a grant sets gpsChecked, a denial clears it.
 */
package com.jaldara.tw.ui.order;

import com.jaldara.tw.listener.PermissionListener;

class OrderCheckInOutdoorFragment$6 implements PermissionListener {
    private OrderCheckInOutdoorFragment fragment;

    OrderCheckInOutdoorFragment$6(OrderCheckInOutdoorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPermissionGranted(String permission) {
        OrderCheckInOutdoorFragment.setGpsChecked(fragment, true);
        // Both outcomes reset gpsEnabled to false, so only onAttach's GPS check can set it true
        // again.
        OrderCheckInOutdoorFragment.setGpsEnabled(fragment, false);
    }

    @Override
    public final void onPermissionDenied(String permission) {
        OrderCheckInOutdoorFragment.setGpsChecked(fragment, false);
        OrderCheckInOutdoorFragment.setGpsEnabled(fragment, false);
    }
}
