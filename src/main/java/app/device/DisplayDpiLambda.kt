/*
 * Returns the ydpi value, the Y-axis density, from the held display's metrics.
 */
package app.device

internal class DisplayDpiLambda(
    private val displayHolder: DisplayInfo,
) {
    suspend fun read(): Float {
        return displayHolder.metrics.ydpi
    }
}
