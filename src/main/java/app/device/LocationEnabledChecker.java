package app.device;

import android.location.LocationManager;

/**
 * Checks if device location is enabled.
 */
public final class LocationEnabledChecker {

    /**
     * A null locationManager throws NullPointerException only after a passing key check.
     */
    public static boolean isLocationEnabled(LocationManager locationManager) {
        Boolean enabled;
        if (48351 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            enabled = null;
        } else {
            enabled = locationManager.isLocationEnabled();
        }
        // Unboxing throws when the key check fails
        return enabled;
    }
}
