/*
 * Writes power-state values from one PowerManager into a CellReader under fixed keys, as number,
 * string or boolean cells.
 */
package app.device

import android.os.Build
import android.os.PowerManager

class PowerStateCollector(private val powerManager: PowerManager) {

    suspend fun collect(collector: CellReader): Unit = with(collector) {
        // Thermal status carries a minimum-SDK criterion of Q.
        collectNumber(
            "thermal_status",
            permission = CriteriaFactory.minSdk(Build.VERSION_CODES.Q),
        ) { ThermalStatusReader.getThermalStatus(powerManager) }
        // Location power-save mode carries a minimum-SDK criterion of P.
        collectString(
            "location_power_save_mode",
            permission = CriteriaFactory.minSdk(Build.VERSION_CODES.P),
        ) { LocationModeProvider(powerManager).locationMode() }
        // The remaining three cells pass no criterion.
        collectBoolean("is_power_save_mode") { PowerSaveCheck(powerManager)() }
        collectBoolean("is_interactive") { PowerSaveCheck2(powerManager)() }
        collectBoolean("is_device_idle") { powerManager.isDeviceIdleMode }
    }
}
