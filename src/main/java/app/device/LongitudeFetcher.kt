/*
 * Waits for a shared deferred location and returns its longitude as text, or null when the
 * location is null.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

internal class LongitudeFetcher(private val deferredLocation: Deferred<Location?>) : suspend () -> String? {
    public override suspend fun invoke(): String? = deferredLocation.await()?.longitude?.toString()
}
