/*
 * Function object reporting whether the named provider is enabled on the LocationManager.
 */
package app.device

import android.location.LocationManager

class ProviderEnabledCheck2(private val locationManager: LocationManager) : (String) -> Boolean {
    override fun invoke(provider: String): Boolean {
        return locationManager.isProviderEnabled(provider)
    }
}
