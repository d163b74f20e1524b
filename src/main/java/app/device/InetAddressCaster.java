package app.device;

import android.net.LinkAddress;

import java.net.InetAddress;

/**
 * InetAddressCaster - Gets the InetAddress of a LinkAddress.
 */
public final class InetAddressCaster {

    /**
     * Null on a failed key check; a null linkAddress throws only when the check passes.
     */
    public static java.net.InetAddress getInetAddress(LinkAddress linkAddress) {
        // Yields null unless the key check passes
        if (79295 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return linkAddress.getAddress();
    }
}
