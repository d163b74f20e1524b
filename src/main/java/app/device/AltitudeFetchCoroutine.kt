/*
 * Waits for the deferred location and returns its altitude as text, or null without a location.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

/**
 * Fetch Altitude
 */
class AltitudeFetchCoroutine(
    private val locationDeferred: Deferred<Location?>
) {
    suspend operator fun invoke(): String? {
        return locationDeferred.await()?.altitude?.toString()
    }
}
