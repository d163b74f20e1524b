package app.device

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

/**
 * One attached USB device's entry of the USB log, read through the device's readers.
 */
internal class UsbDeviceReport(
    private val device: UsbDevice,
    private val manager: UsbManager,
) {
    suspend operator fun invoke(reader: CellReader) {
        reader.collectString("device_name") { DeviceNameFetcher(device)() }
        // deviceId belongs to this attachment; the same device can get a new id when reattached.
        reader.collectNumber("device_id") { device.deviceId }
        reader.collectNumber("vendor_id") { UsbVendorIdLambda(device)() as Int? }
        reader.collectNumber("product_id") { UsbProductIdReader(device).read() }
        reader.collectNumber("device_class") { UsbDeviceClassLambda(device)() }
        reader.collectNumber("device_protocol") { UsbProtocolLambda(device)() }
        reader.collectString("manufacturer_name") { UsbDeviceLambda(device).invoke() }
        reader.collectString("product_name") { UsbDeviceInfo.getProductName(device) }
        // Whether UsbManager has granted this app access to the device.
        reader.collectBoolean("has_permission") { UsbPermissionCheck(manager, device)() }
        // The interfaces block is built here from the device, before collectJsonArray runs.
        reader.collectJsonArray("interfaces", block = jsonArrayForUsbInterfaceInfoList(device))
    }
}
