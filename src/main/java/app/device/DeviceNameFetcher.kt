/*
 * Suspending callable that returns the name reported by the wrapped UsbDevice.
 */
package app.device

import android.hardware.usb.UsbDevice

class DeviceNameFetcher(private val device: UsbDevice) {
    suspend operator fun invoke() = device.deviceName
}
