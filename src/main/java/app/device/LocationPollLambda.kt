/*
 * Gets a location by racing a network fetch against a poll of the chosen location provider. The
 * NetworkLocationFetcher job starts first in the caller's scope, and then the provider poll is
 * awaited. A non-null poll result wins and cancels the fetch. A null result or a timeout falls
 * back to awaiting the fetch.
 */
package app.device

import android.location.Location
import android.location.LocationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel

internal class LocationPollLambda(private val provider: LocationSource) {

    suspend operator fun invoke(scope: CoroutineScope): Location? {
        val ctx = LocationSource.serviceName(provider)
        val locationManager = ctx.get(LocationManager::class)
        val providerName = LocationSource.providerName(provider, locationManager)

        // Runs alongside the provider poll and serves as the fallback result
        val fetcher = scope.async {
            NetworkLocationFetcher(
                providerName = providerName,
                provider = provider,
                locationManager = locationManager
            ).fetch()
        }
        // A timeout is caught and turned into null, so it leads to the network fallback instead of
        // failing the whole call.
        val newLocation = try {
            LocationSource.awaitLocation(
                provider = provider,
                timeout = provider,
                locationManager = locationManager,
                locationProvider = providerName
            )
        } catch (e: TimeoutCancellationException) {
            LogHolder.logger.log("Polling of location provider $providerName timed out after 5000ms." +
                "A fallback value from network will be used (if different).")
            null
        }

        return if (newLocation != null) {
            fetcher.cancel("$newLocation finished first")
            newLocation
        } else {
            fetcher.await()
        }
    }
}
