/*
 * Yields location provider names in the order they should be tried. It starts with the OS's best
 * provider, found through the API 34 or legacy path of LocationAvailability, or "fused" when there
 * is none. It then yields the rest of fused, gps and network, and finally every other provider the
 * LocationManager lists.
 */
package app.device

import android.location.LocationManager
import android.os.Build
import kotlin.sequences.SequenceScope

class ProviderFallbackSequence(
    private val locationHelper: LocationAvailability,
    private val locationManager: LocationManager
) {
    suspend fun SequenceScope<String>.fallbacks() {
        val bestProvider = if (Build.VERSION.SDK_INT >= 34) {
            locationHelper.bestProviderApi34(locationManager)
        } else {
            locationHelper.bestProviderLegacy(locationManager)
        }
        val firstProvider = bestProvider ?: "fused"
        if (bestProvider != null) {
            LogBroadcaster.log(
                121850,
                "OS reports best provider for ACCURACY_FINE is \"$bestProvider\""
            )
        }
        yield(firstProvider)
        LogBroadcaster.log(121850, "Trying fallbacks in order of preference")
        val fallbacks = setOf("fused", "gps", "network")
        // Subtracting the first provider prevents a repeat; with best provider "gps" the order so
        // far is gps, fused, network.
        yieldAll(fallbacks - firstProvider)
        LogBroadcaster.log(121850, "Trying any remaining fallbacks")
        // Removing both the preferred set and the first provider keeps names already yielded from
        // appearing again.
        yieldAll(locationManager.allProviders - fallbacks - firstProvider)
    }
}
