package app.device;

import android.net.LinkAddress;

/**
 * LinkAddressCaster - Casts Object to LinkAddress.
 */
public final class LinkAddressCaster {

    /**
     * Null on a failed key check; otherwise a non-LinkAddress throws ClassCastException.
     */
    public static LinkAddress toLinkAddress(Object obj) {
        // Yields null unless the key check passes
        if (5803 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return (LinkAddress) obj;
    }
}
