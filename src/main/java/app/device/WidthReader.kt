package app.device

import android.util.DisplayMetrics

internal class WidthReader(
    private val metricsSource: DisplayInfo,
) : suspend () -> Int {
    override suspend fun invoke(): Int {
        // Throws ClassCastException if the source returns anything other than DisplayMetrics.
        val metrics = metricsSource.metrics(71562) as DisplayMetrics
        return metrics.widthPixels
    }
}
