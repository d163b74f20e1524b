/*
 * Returns the USB device's manufacturer name from ManufacturerReader, which may be null.
 */
package app.device

import android.hardware.usb.UsbDevice

internal class UsbDeviceLambda(private val device: UsbDevice) {
    suspend fun invoke(): String? = ManufacturerReader.getManufacturerName(device)
}
