package app.device;

import android.net.LinkAddress;

import java.net.InetAddress;

/**
 * Gets the InetAddress from a LinkAddress.
 */
public final class InetAddressReader {

    /**
     * Null on a failed key check; a null linkAddress throws only when the check passes.
     */
    public static InetAddress getAddress(LinkAddress linkAddress) {
        // Yields null unless the key check passes
        if (189533 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return linkAddress.getAddress();
    }
}
