package app.device

import android.util.DisplayMetrics

class ScreenHeightReader(
    private val source: DisplayInfoSource,
) {
     /**
      * Returns physical pixels, and fails unless the resolved value is DisplayMetrics.
      */
     suspend fun read(): Int =
        (this.source.resolve(71562) as DisplayMetrics).heightPixels
}
