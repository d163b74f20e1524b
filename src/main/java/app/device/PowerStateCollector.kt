package app.device

import android.os.Build
import android.os.PowerManager

class PowerStateCollector(private val powerManager: PowerManager) {

    suspend fun collect(collector: AttributeCollector): Unit = with(collector) {
        // Q and P match the API levels where PowerManager gained thermal status and location
        // power-save mode.
        collectAttribute(
            sendKey = "thermal_status",
            predicate = SdkConstraint.toConstraint(Build.VERSION_CODES.Q),
            process = ThermalStatusFetcher(powerManager)
        )
        collectAttribute(
            sendKey = "location_power_save_mode",
            predicate = SdkConstraint.toConstraint(Build.VERSION_CODES.P),
            process = LocationModeProvider(powerManager)
        )
        // The flags below pass no SDK predicate.
        collectFlag(
            sendKey = "is_power_save_mode",
            process = PowerSaveCheck(powerManager)
        )
        collectFlag(
            sendKey = "is_interactive",
            process = PowerSaveCheck2(powerManager)
        )
        collectFlag(
            sendKey = "is_device_idle",
            process = DeviceIdleLambda(powerManager)
        )
    }
}
