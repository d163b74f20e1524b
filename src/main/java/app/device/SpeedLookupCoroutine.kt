/*
 * Waits for the deferred location and returns its speed as text, or the string "null".
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

class SpeedLookupCoroutine(
    private val location: Deferred<Location>
) {
    suspend operator fun invoke(): String {
        return location.await()?.speed?.toString() ?: "null"
    }
}
