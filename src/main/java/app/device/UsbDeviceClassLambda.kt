/*
 * Returns the USB class code that the given device reports.
 */
package app.device

import android.hardware.usb.UsbDevice

class UsbDeviceClassLambda(private val device: UsbDevice) {
    suspend operator fun invoke(): Int {
        return device.getDeviceClass()
    }
}
