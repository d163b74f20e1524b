/*
 * Reports whether the screen is interactive, using the given PowerManager.
 */
package app.device

import android.os.PowerManager

internal class PowerSaveCheck2(private val powerManager: PowerManager) {
    suspend operator fun invoke() = ScreenInteractiveChecker.isInteractive(powerManager)
}
