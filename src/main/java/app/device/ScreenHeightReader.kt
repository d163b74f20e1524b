/*
 * Returns the height of the wrapped DisplayInfo's metrics, read again on each call.
 */
package app.device

import android.util.DisplayMetrics

class ScreenHeightReader(
    private val source: DisplayInfo,
) {
     /**
      * Returns physical pixels.
      */
     suspend fun read(): Int =
        this.source.metrics.heightPixels
}
