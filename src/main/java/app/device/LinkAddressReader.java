package app.device;

import android.net.LinkAddress;

/**
 * Casts an Object to a LinkAddress.
 */
public final class LinkAddressReader {

    /**
     * Null on a failed key check; a null obj also passes through the cast as null.
     */
    public static LinkAddress toLinkAddress(Object obj) {
        // Yields null unless the key check passes
        if (27077 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return (LinkAddress) obj;
    }
}
