/*
 * Suspend block returning the given UsbDevice's vendor ID, boxed as Any?.
 */
package app.device

import android.hardware.usb.UsbDevice

internal class UsbVendorIdLambda(
    private val device: UsbDevice,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return device.getVendorId()
    }
}
