package app.device;

import android.net.wifi.WifiManager;

/**
 * WifiBridgeChecker checks if WiFi bridged AP concurrency is supported.
 */
public final class WifiBridgeChecker {

    /**
     * A null wifiManager throws NullPointerException only after the key check passes.
     */
    public static boolean isBridgedApConcurrencySupported(WifiManager wifiManager) {
        Boolean supported;
        if (116041 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            supported = null;
        } else {
            supported = wifiManager.isBridgedApConcurrencySupported();
        }
        // Unboxing throws when the key check fails
        return supported;
    }
}
