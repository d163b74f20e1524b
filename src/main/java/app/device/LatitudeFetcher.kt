/*
 * Suspend callable that awaits a deferred Location and returns its latitude as text, or null when
 * no location arrives.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

internal class LatitudeFetcher(private val deferred: Deferred<Location?>) : suspend () -> String? {
    override suspend fun invoke(): String? =
        deferred.await()?.latitude?.toString()
}
