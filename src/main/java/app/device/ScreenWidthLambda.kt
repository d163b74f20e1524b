package app.device

import android.util.DisplayMetrics

internal class ScreenWidthLambda(
    private val display: DatumResolver,
) : suspend () -> Any? {

    // Width in pixels of the first display's metrics, or 0 when none are available.
    override suspend fun invoke(): Any? {
        // A null or empty list also gives 0, like missing metrics.
        val list =
            display.fetch(32880, DataKeys.createQuery(9674) as DataIdentifier) as List<*>?
        return ((list?.firstOrNull() as DisplayInfo?)?.metrics(71562) as DisplayMetrics?)
            ?.widthPixels ?: 0
    }
}
