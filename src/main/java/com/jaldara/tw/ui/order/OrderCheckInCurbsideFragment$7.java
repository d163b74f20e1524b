package com.jaldara.tw.ui.order;

import com.jaldara.tw.listener.PermissionListener;
import com.jaldara.tw.ui.BaseFragment;

/**
 * Location permission callback for the curbside screen. Granted and denied pass opposite values to
 * setPermissionState, and both pass false to setGpsEnabled.
 */
class OrderCheckInCurbsideFragment$7 implements PermissionListener {
    private OrderCheckInCurbsideFragment fragment;

    @Override
    public final void onPermissionDenied(String permission) {
        OrderCheckInCurbsideFragment.setPermissionState(null, true);
        OrderCheckInCurbsideFragment.setGpsEnabled(null, false);
        String tag = ((BaseFragment)null).className;
        throw null;
    }
    @Override
    public final void onPermissionGranted(String permission) {
        OrderCheckInCurbsideFragment.setPermissionState(null, false);
        OrderCheckInCurbsideFragment.setGpsEnabled(null, false);
        String tag = ((BaseFragment)null).className;
        throw null;
    }
}
