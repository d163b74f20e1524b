/*
 * Function object that reports whether the given location provider is enabled, so callers need no
 * LocationManager.
 */
package app.device

import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

class LocationEnabledCheck(private val locationManager: LocationManager) : (String) -> Boolean {
    override fun invoke(provider: String) = locationManager.isProviderEnabled(provider)
}
