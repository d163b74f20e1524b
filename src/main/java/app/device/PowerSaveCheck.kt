/*
 * Reports whether the given PowerManager says power-save mode is on.
 */
package app.device

import android.os.PowerManager

internal class PowerSaveCheck(
    private val powerManager: PowerManager
) {
    suspend operator fun invoke(): Boolean {
        return powerManager.isPowerSaveMode
    }
}
