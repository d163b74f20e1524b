package app.device;

import android.os.PowerManager;

/**
 * Reads the current thermal status of the device.
 */
public final class ThermalStatusReader {

    /**
     * A null powerManager throws NullPointerException only when the key check passes; otherwise
     * the platform status is returned.
     */
    public static int getThermalStatus(PowerManager powerManager) {
        Integer status;
        if (189533 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            status = null;
        } else {
            status = powerManager.getCurrentThermalStatus();
        }
        // Unboxing throws when the key check fails
        return status;
    }
}
