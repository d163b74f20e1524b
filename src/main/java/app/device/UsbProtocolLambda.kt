/*
 * Suspend function that returns the given USB device's protocol code.
 */
package app.device

import android.hardware.usb.UsbDevice

internal class UsbProtocolLambda(
    private val device: UsbDevice,
) : suspend () -> Int {

    override suspend fun invoke(): Int = device.deviceProtocol
}
