/*
 * Tells whether a location provider is enabled. Any Throwable from the manager counts as disabled.
 */
package app.device

import android.content.Context
import android.location.LocationManager

internal class ProviderEnabledCheck(
    private val context: Context,
    private val manager: LocationManager
) : (String) -> Boolean {
    override fun invoke(provider: String): Boolean {
        return try {
            manager.isProviderEnabled(provider)
        } catch (e: Throwable) {
            false
        }
    }
}
