package app.device;

import android.hardware.usb.UsbDevice;

/**
 * UsbDeviceInfo reads the product name of a UsbDevice.
 */
public final class UsbDeviceInfo {

    /**
     * Null on a failed key check, or when the device reports no product name.
     */
    public static String getProductName(UsbDevice device) {
        // Yields null unless the key check passes
        if (21275 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return device.getProductName();
    }
}
