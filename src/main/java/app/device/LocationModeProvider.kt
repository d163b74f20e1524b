/*
 * Turns PowerManager.locationPowerSaveMode into the name of its Android constant: values 1 to 4
 * get their own names, while 0 and any unknown value become LOCATION_MODE_NO_CHANGE.
 */
package app.device

import android.os.PowerManager

internal class LocationModeProvider(powerManager: PowerManager) {
    private val powerManager: PowerManager = powerManager

    suspend fun locationMode(): String {
        return when (this.powerManager.locationPowerSaveMode) {
            1 -> "LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF"
            2 -> "LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF"
            3 -> "LOCATION_MODE_FOREGROUND_ONLY"
            4 -> "LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF"
            else -> "LOCATION_MODE_NO_CHANGE"
        }
    }
}
