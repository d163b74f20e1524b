/*
 * Turns the battery health code in a battery-status Bundle into the name of the matching
 * BatteryManager constant.
 */
package app.device

import android.os.BatteryManager
import android.os.Bundle

class BatteryHealthReader(
    private val batteryData: Result<Bundle?>
) {
    suspend fun read(): String? {
        // getOrThrow rethrows the exception held by a failed Result; a successful but null bundle
        // yields null instead of a name.
        val bundle = batteryData.getOrThrow()
        if (bundle == null) {
            return null
        }
        // A missing extra defaults to -1, which matches no case and yields
        // "BATTERY_HEALTH_UNKNOWN", as does any code not listed.
        val batteryHealth: String = when (bundle.getInt(BatteryManager.EXTRA_HEALTH, -1)) {
            BatteryManager.BATTERY_HEALTH_COLD -> "BATTERY_HEALTH_COLD"
            BatteryManager.BATTERY_HEALTH_DEAD -> "BATTERY_HEALTH_DEAD"
            BatteryManager.BATTERY_HEALTH_GOOD -> "BATTERY_HEALTH_GOOD"
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> "BATTERY_HEALTH_OVERHEAT"
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "BATTERY_HEALTH_OVER_VOLTAGE"
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "BATTERY_HEALTH_UNSPECIFIED_FAILURE"
            else -> "BATTERY_HEALTH_UNKNOWN"
        }
        return batteryHealth
    }
}
