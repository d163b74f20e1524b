/*
 * Runs when a GPS check finishes. If location is enabled and the host activity holds fine or
 * coarse location permission, it asks the fused location provider for the last known location. It
 * then writes the latitude and longitude into the static fields StoreUtil.currentLat and
 * StoreUtil.currentLon. It does nothing when GPS is off, when the fragment has no activity, or
 * when neither permission is granted.
 */
package com.jaldara.tw.ui.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.jaldara.tw.listener.CheckGPSListener;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.StoreUtil;

class LocationCheckListener implements CheckGPSListener {
    final HomeV1Fragment homeFragment;

    LocationCheckListener(HomeV1Fragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public final void onGpsChecked(boolean isGpsEnable) {
        if (isGpsEnable) {
            // Either permission is enough. The activity is checked first because both permission
            // checks and the provider client need it.
            if (homeFragment.getActivity() == null
                    || (ActivityCompat.checkSelfPermission(homeFragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(homeFragment.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                return;
            }
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(homeFragment.getActivity());
            // getLastLocation completes asynchronously, so the coordinates are written later on
            // success. Only a success listener is attached, so a failed request leaves the
            // previous values in place.
            client
                    .getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener() {
                        @Override
                        public void onSuccess(Object result) {
                            Location location = (android.location.Location) result;
                            LogUtil.trace();
                            // The last location can be null when none is cached. In that case the
                            // stored coordinates stay as they were.
                            if (location != null) {
                                StoreUtil.currentLat = location.getLatitude();
                                StoreUtil.currentLon = location.getLongitude();
                            }
                        }
                    });
        }
    }
}
