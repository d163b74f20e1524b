/*
 * Suspendable accessor that returns the provider's display density in dots per inch.
 */
package app.device

class DisplayDensityFunction(private val provider: DisplayInfo) {
    suspend operator fun invoke(): Int {
        return provider.metrics.densityDpi
    }
}
