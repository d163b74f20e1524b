package app.device

import android.hardware.usb.UsbDevice

/**
 * Loads the product name through [UsbDeviceInfo].
 *
 * @property device The [UsbDevice].
 */
internal class UsbDeviceLoader(private val device: UsbDevice) {

	/**
	 * Performs loading of the product name.
	 *
	 * @return The product name, or null.
	 */
	suspend fun load(): String? = UsbDeviceInfo.getProductName(device)
}
