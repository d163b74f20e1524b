/*
 * Suspends until the deferred location completes, then returns its accuracy as a string, or null
 * if there is no location.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

class LocationAccuracySuspendLambda(
    private val deferred: Deferred<Location?>
) : suspend () -> String? {
    override suspend fun invoke(): String? {
        val value = deferred.await()
        return value?.accuracy?.toString()
    }
}
