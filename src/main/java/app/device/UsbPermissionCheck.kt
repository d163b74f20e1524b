package app.device

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

/**
 * Checks whether the app has been granted permission to access a USB device.
 */
class UsbPermissionCheck(
    private val usbManager: UsbManager,
    private val usbDevice: UsbDevice,
) {
    /**
     * Returns `UsbManager.hasPermission(usbDevice)`.
     */
    suspend operator fun invoke(): Boolean = usbManager.hasPermission(usbDevice)
}
