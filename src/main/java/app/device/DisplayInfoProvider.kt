/*
 * Lists displays, each with its real metrics and rotation. It asks DisplayManager for all displays
 * first and falls back to the WindowManager's default display if that throws.
 */
package app.device

import android.content.Context
import android.util.DisplayMetrics
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.WindowManager
import androidx.core.content.ContextCompat

class DisplayInfoProvider(
    private val appContext: Context
) : DataProvider2<List<DisplayInfo>>(DataKeys.displayList) {

    /**
     * Suppresses the deprecation warnings for defaultDisplay and getRealMetrics.
     */
    @Suppress("DEPRECATION")
    override suspend fun load(): List<DisplayInfo> {
        val displays: List<Display> = try {
            val dm = getSystemService(appContext, DisplayManager::class)
            dm.displays.toList()
        } catch (_: Exception) {
            val wm = checkNotNull(ContextCompat.getSystemService(appContext, WindowManager::class.java)) {
                "WindowManager unavailable"
            }
            listOf(wm.defaultDisplay)
        }

        return displays.map { d ->
            val metrics = DisplayMetrics()
            // Fills the new metrics object in place with the full display size, without
            // subtracting system decorations.
            d.getRealMetrics(metrics)
            DisplayInfo(metrics, d.rotation)
        }
    }
}
