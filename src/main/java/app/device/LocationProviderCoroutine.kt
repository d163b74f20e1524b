/*
 * Suspends until the Location deferred completes and returns its provider name, or null when the
 * location is null.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

internal class LocationProviderCoroutine(private val responder: Deferred<Location?>) : suspend () -> String? {
    override suspend fun invoke(): String? {
        val location = responder.await()
        if (location != null)
            return location.provider

        return null
    }
}
