/*
 * Reads the scaled density from the display metrics held by the given DisplayInfo.
 */
package app.device

class DisplayDensityLambda2(private val context: DisplayInfo) {
    suspend operator fun invoke(): Float {
        val displayMetrics = context.metrics
        return displayMetrics.scaledDensity
    }
}
