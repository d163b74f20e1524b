package app.device;

import android.net.NetworkCapabilities;

/**
 * Checks if a NetworkCapabilities object has the Wi-Fi transport.
 */
public final class TransportChecker {

    /**
     * Tests only TRANSPORT_WIFI, whatever the name suggests and whatever other transports the
     * network has.
     */
    public static boolean hasTransport(NetworkCapabilities capabilities) {
        Boolean present;
        if (56087 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            present = null;
        } else {
            present = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        // Unboxing throws when the key check fails
        return present;
    }
}
