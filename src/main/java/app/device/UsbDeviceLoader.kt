package app.device

import android.hardware.usb.UsbDevice

/**
 * Loads [UsbDeviceInfo].
 *
 * @property device The [UsbDevice].
 */
internal class UsbDeviceLoader(private val device: UsbDevice) {

	/**
	 * Performs loading of [UsbDeviceInfo].
	 *
	 * @return The [UsbDeviceInfo].
	 */
	suspend fun load(): UsbDeviceInfo = UsbDeviceInfo.fromDevice(device)
}
