/*
 * Permission listener that writes the fragment's package-private permission flags: both outcomes
 * clear permissionRequestPending, while permissionDenied becomes true on grant and false on
 * denial, matching requestLocationPermission's own listener.
 */
package com.jaldara.tw.ui.setting;

import com.jaldara.tw.listener.PermissionListener;

class SettingFragment$20 implements PermissionListener {
    private SettingFragment fragment;

    @Override
    public final void onPermissionDenied(String permission) {
        fragment.permissionDenied = false;
        fragment.permissionRequestPending = false;
        throw null;
    }

    @Override
    public final void onPermissionGranted(String permission) {
        fragment.permissionDenied = true;
        fragment.permissionRequestPending = false;
        throw null;
    }
}
