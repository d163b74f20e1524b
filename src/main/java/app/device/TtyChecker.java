package app.device;

import android.telecom.TelecomManager;

/**
 * Checks if TTY is supported on the device.
 */
public final class TtyChecker {

    /**
     * A null telecomManager throws NullPointerException only when the key check passes.
     */
    public static boolean isTtySupported(TelecomManager telecomManager) {
        Boolean supported;
        if (11605 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            supported = null;
        } else {
            supported = telecomManager.isTtySupported();
        }
        // Unboxing throws when the key check fails
        return supported;
    }
}
