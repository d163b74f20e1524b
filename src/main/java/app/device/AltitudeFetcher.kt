package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

/**
 * Fetches the altitude of the deferred location as a string. Returns "null" if no location is available.
 */
internal class AltitudeFetcher(
    private val locationDeferred: Deferred<Location?>,
) {
    /**
     * A null location yields the string "null", never a Kotlin null.
     */
    suspend fun fetch(): String = locationDeferred.await()?.altitude.toString()
}
