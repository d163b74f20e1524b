package app.device;

import android.net.ConnectivityManager;

/**
 * NetworkCallbackHelper2 - Converts Object to ConnectivityManager.NetworkCallback.
 */
public final class NetworkCallbackHelper2 {

    /**
     * Returns null when the key check fails; otherwise a value of the wrong type throws
     * ClassCastException.
     */
    public static ConnectivityManager.NetworkCallback toNetworkCallback(Object value) {
        // Yields null unless the key check passes
        if (15473 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return (ConnectivityManager.NetworkCallback) value;
    }
}
