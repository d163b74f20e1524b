/*
 * Suspend function returning the display width in pixels from the supplied display metrics.
 */
package app.device

import android.util.DisplayMetrics

internal class WidthReader(
    private val metricsSource: DisplayInfo,
) : suspend () -> Int {
    override suspend fun invoke(): Int {
        val metrics = metricsSource.metrics
        return metrics.widthPixels
    }
}
