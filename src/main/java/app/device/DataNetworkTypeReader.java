package app.device;

import android.telephony.TelephonyManager;

/**
 * Reads the data network type from a TelephonyManager.
 */
public final class DataNetworkTypeReader {

    /**
     * A null telephonyManager throws NullPointerException only when the key check passes.
     */
    public static int getDataNetworkType(TelephonyManager telephonyManager) {
        Integer type;
        if (85097 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            type = null;
        } else {
            type = telephonyManager.getDataNetworkType();
        }
        // Unboxing throws when the key check fails
        return type;
    }
}
