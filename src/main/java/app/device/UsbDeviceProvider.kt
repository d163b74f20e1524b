/*
 * Adds a report to the log result for each USB device the UsbManager lists. It also limits when it
 * runs to devices that have the USB host feature and a UsbManager service.
 */
package app.device

import android.content.Context
import android.hardware.usb.UsbManager

class UsbDeviceProvider(
    private val context: Context,
    resolver: PhoneSourceResolver,
) : ResultLoader(LogKeys.identifier(75449), resolver) {

    override suspend fun populate(log: LogResultBuilder) {
        val manager = getSystemService(context, UsbManager::class)
        val devices = manager.deviceList
        for (device in devices.values) {
            // The loop calls collect once per device, so two attached devices give two separate
            // reports.
            log.collect { UsbDeviceReport(device, manager)(this) }
        }
    }

    override fun supportedVersion(): ConstraintBase {
        // Starts from the parent's constraint and adds the USB host feature, then UsbManager
        // availability.
        return ConstraintMerger.merge(
            ConstraintMerger.merge(
                super.supportedVersion(),
                CriteriaFactory.feature("android.hardware.usb.host")
            ),
            CriteriaFactory.systemService(UsbManager::class)
        )
    }
}
