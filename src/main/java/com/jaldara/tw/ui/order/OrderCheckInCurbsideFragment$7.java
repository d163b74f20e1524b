/*
 * Permission-result callback tied to one curbside check-in fragment. On denial it passes true, and
 * on grant false, to setPermissionState, and in both cases it resets the fragment's gpsEnabled
 * flag to false through setGpsEnabled.
 */
package com.jaldara.tw.ui.order;

import com.jaldara.tw.listener.PermissionListener;
import com.jaldara.tw.ui.BaseFragment;

class OrderCheckInCurbsideFragment$7 implements PermissionListener {
    /**
     * Fragment whose flags both callbacks update; the constructor sets it once.
     */
    private OrderCheckInCurbsideFragment fragment;

    OrderCheckInCurbsideFragment$7(OrderCheckInCurbsideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPermissionDenied(String permission) {
        OrderCheckInCurbsideFragment.setPermissionState(fragment, true);
        OrderCheckInCurbsideFragment.setGpsEnabled(fragment, false);
        String tag = ((BaseFragment)null).className;
        throw null;
    }
    @Override
    public final void onPermissionGranted(String permission) {
        OrderCheckInCurbsideFragment.setPermissionState(fragment, false);
        OrderCheckInCurbsideFragment.setGpsEnabled(fragment, false);
        String tag = ((BaseFragment)null).className;
        throw null;
    }
}
