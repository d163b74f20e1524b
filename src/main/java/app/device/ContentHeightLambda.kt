/*
 * Computes the display height in pixels, minus the theme's action bar size when one is defined.
 */
package app.device

import android.util.DisplayMetrics

internal class ContentHeightLambda(
    private val contextHolder: DeviceInfoWorker,
    private val resourceHolder: DisplayInfo
) {
    suspend operator fun invoke(): Int {
        val ta = contextHolder.context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val toolbarSize = try {
            // The default of -1 covers a missing attribute, which the check below treats as no
            // toolbar.
            ta.getDimensionPixelSize(0, -1)
        } finally {
            ta.recycle()
        }
        val fullHeight = resourceHolder.metrics.heightPixels
        // Example: a height of 1920 with a 168-pixel bar gives 1752.
        return if (toolbarSize > 0) {
            fullHeight - toolbarSize
        } else {
            fullHeight
        }
    }
}
