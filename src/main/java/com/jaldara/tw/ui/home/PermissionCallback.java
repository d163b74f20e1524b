/*
 * Passes the result of a location permission request to the home fragment. Granted and denied take
 * the same path, calling HomeV1Fragment.onLocationPermissionResult with the fragment, and the
 * permission name is never read.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.listener.PermissionListener;

class PermissionCallback implements PermissionListener {
    private HomeV1Fragment homeFragment;

    PermissionCallback(HomeV1Fragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public final void onPermissionGranted(String permission) {
        HomeV1Fragment.onLocationPermissionResult(homeFragment);
        String tag = homeFragment.tag;
    }

    @Override
    public final void onPermissionDenied(String permission) {
        HomeV1Fragment.onLocationPermissionResult(homeFragment);
        String tag = homeFragment.tag;
    }
}
