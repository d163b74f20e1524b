/*
 * Returns the density from the metrics of the given DisplayInfo.
 */
package app.device

class DisplayDensityReader(private val context: DisplayInfo) {

    suspend fun read() = context.metrics.density

}
