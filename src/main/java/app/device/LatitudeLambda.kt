/*
 * Awaits the location and returns its latitude as a string, or null if absent.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

internal class LatitudeLambda(
    private val locationDeferred: Deferred<Location?>
) : suspend () -> String? {
    override suspend fun invoke() = locationDeferred.await()?.latitude?.toString()
}
