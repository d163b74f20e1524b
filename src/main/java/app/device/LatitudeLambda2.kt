/*
 * Suspends until the deferred location completes, then returns its latitude as a string, or null
 * when the location is null.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

internal class LatitudeLambda2(private val deferredLocation: Deferred<out Location?>) {

    suspend operator fun invoke(): String? {
        val location = deferredLocation.await()
        return location?.latitude?.toString()
    }
}
