/*
 * Waits for a deferred location and returns its longitude as text.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

class LocationLongitudeLambda2(private val deferredLocation: Deferred<Location?>) {
    suspend operator fun invoke(): String {
        val location = deferredLocation.await()
        // A null location yields the literal string "null" rather than a null result.
        return location?.longitude?.toString() ?: "null"
    }
}
