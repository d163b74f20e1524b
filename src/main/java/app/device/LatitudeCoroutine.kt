/*
 * Awaits a deferred Location and returns its latitude as text, "null" if none.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

class LatitudeCoroutine(private val deferred: Deferred<Location?>) : suspend () -> String {
    override suspend operator fun invoke(): String = deferred.await()?.latitude.toString()
}
