package app.device;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Gets the active network from a ConnectivityManager.
 */
public final class ActiveNetworkReader {

    /**
     * Null on a failed key check, or when no default network is active.
     */
    public static Network getActiveNetwork(ConnectivityManager connectivityManager) {
        // Yields null unless the key check passes
        if (56087 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return connectivityManager.getActiveNetwork();
    }
}
