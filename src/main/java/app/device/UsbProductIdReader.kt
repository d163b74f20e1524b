/*
 * Returns the product ID of the UsbDevice given at construction.
 */
package app.device

import android.hardware.usb.UsbDevice

internal class UsbProductIdReader(private val usbDevice: UsbDevice) {
  fun read(): Int? = usbDevice.productId
}
