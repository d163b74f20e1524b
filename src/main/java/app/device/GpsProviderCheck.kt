/*
 * Turns the GPS state into a code string: "3" when isGpsEnabled is true, "0" when false, and null
 * when no LocationManager is returned.
 */
package app.device

import android.content.Context
import android.location.LocationManager
import androidx.core.content.ContextCompat

internal class GpsProviderCheck(
    private val host: Context,
) {
    suspend fun check(): String? {
        val locationManager = ContextCompat.getSystemService(host, LocationManager::class.java)
        return when (locationManager?.isGpsEnabled()) {
            true -> "3"
            false -> "0"
            null -> null
        }
    }
}
