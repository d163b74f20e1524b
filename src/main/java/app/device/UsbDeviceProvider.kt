package app.device

import android.content.Context
import android.hardware.usb.UsbManager

class UsbDeviceProvider(
    private val context: Context,
    resolver: PhoneSourceResolver,
) : ResultLoader(LogKeys.identifier(75449) as DataIdentifier, resolver) {

    override suspend fun load(log: LogResultBuilder) {
        val manager = PermissionUtils.get(context, UsbManager::class) as UsbManager
        val devices = manager.deviceList
        // An empty device list logs no report.
        for (device in devices.values) {
            log.process(UsbDeviceReport(device, manager, null))
        }
    }

    /**
     * Nested merges make the base constraints, the USB host feature and UsbManager availability
     * all apply together.
     */
    override fun constraints(): ConstraintBase {
        return ConstraintMerger.merge(
            ConstraintMerger.merge(
                super.constraints(),
                CriteriaFactory.feature("android.hardware.usb.host")
            ),
            CriteriaFactory.systemService(UsbManager::class)
        )
    }
}
