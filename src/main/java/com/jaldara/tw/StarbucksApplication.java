package com.jaldara.tw;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaldara.tw.listener.CheckGPSListener;
import com.jaldara.tw.listener.LocationResultListener;
import com.jaldara.tw.util.SharedPreferencesHelper;

/** The manifest's application: the one instance that the app's classes reach statically. */
public class StarbucksApplication extends Application {

    /**
     * Set in onCreate, so getInstance and getAppContext give null or throw before the application
     * is created.
     */
    private static StarbucksApplication instance;

    /** The signed-in member's API token; empty when signed out. */
    public static String token = "";
    public static String accessToken = "";
    /** The location request the screens use for continuous updates. */
    public static LocationRequest locationRequest;

    /** Main-thread handler for posted and delayed work. */
    public Handler handler;
    public FirebaseAnalytics firebaseAnalytics;

    public static StarbucksApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** True when a member is signed in (a token is held). */
    public static boolean isLoggedIn() {
        // TextUtils.isEmpty counts null as empty, so a null token from refreshState also means
        // signed out.
        return !TextUtils.isEmpty(token);
    }

    /** Reads the stored session back, so a sign-in or sign-out done elsewhere is seen. */
    public static void refreshState() {
        // A null or empty stored token leaves isLoggedIn false.
        token = SharedPreferencesHelper.getInstance().getToken();
    }

    /** Whether the promotion tab of the inbox is offered: to signed-in members. */
    public static boolean isPromotionInboxEnabled() {
        return isLoggedIn();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Updates every 10 s (10000 ms) and never faster than every 5 s (5000 ms), however often
        // other requests ask.
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000)
                .setFastestInterval(5000);
        // Runs after instance is set, so the signed-in state is known from launch.
        refreshState();
    }

    /** Tells the listener whether a location provider (GPS or network) is switched on. */
    public void checkGPS(CheckGPSListener listener) {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as off; only the GPS and network providers are looked
        // at.
        boolean enabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        listener.onGpsChecked(enabled);
    }

    /**
     * One location fix for the listener: the last known one if there is one, else the next update.
     * The mode (travel or direction mode of the caller) does not change how the fix is taken.
     * Without the location permission nothing is reported.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation(Object mode, final LocationResultListener listener) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        // Only enabled providers are asked; any one of them may have no last fix and give null.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // The newest fix by time wins; on equal times the first one found is kept.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            listener.onLocationResult(best.getLatitude(), best.getLongitude());
            return;
        }
        // Falls back to the network provider whenever GPS is off, even if network is off too.
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // Zero minimum time and distance, so the first update the provider gives is delivered, on
        // the main thread.
        manager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Removed before reporting, so the listener is told once only.
                manager.removeUpdates(this);
                listener.onLocationResult(location.getLatitude(), location.getLongitude());
            }

            // Status and provider changes need no handling; the single fix is all that is wanted.
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }
}
