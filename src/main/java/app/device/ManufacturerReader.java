package app.device;

import android.hardware.usb.UsbDevice;

/**
 * Reads the manufacturer name from a USB device.
 */
public final class ManufacturerReader {

    /**
     * Null on a failed key check, or when the device reports no manufacturer.
     */
    public static String getManufacturerName(UsbDevice usbDevice) {
        // Yields null unless the key check passes
        if (125711 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            return null;
        }
        return usbDevice.getManufacturerName();
    }
}
