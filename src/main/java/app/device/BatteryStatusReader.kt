/*
 * Turns the battery status extra in a bundle result into the name of the matching BatteryManager
 * constant.
 */
package app.device

import android.os.BatteryManager
import android.os.Bundle

class BatteryStatusReader(private val bundle: Result<Bundle?>) {
    /**
     * A failed Result is rethrown and a null bundle gives null; a missing extra reads as -1, which
     * maps to BATTERY_STATUS_UNKNOWN.
     */
    suspend fun read() = bundle.getOrThrow()?.getInt(BatteryManager.EXTRA_STATUS, -1)?.let {
        when(it) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "BATTERY_STATUS_CHARGING"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> "BATTERY_STATUS_DISCHARGING"
            BatteryManager.BATTERY_STATUS_FULL -> "BATTERY_STATUS_FULL"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "BATTERY_STATUS_NOT_CHARGING"
            else -> "BATTERY_STATUS_UNKNOWN"
        }
    }
}
