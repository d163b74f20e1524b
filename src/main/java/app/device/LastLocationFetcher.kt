/*
 * Reads the last GPS location cached by the system location manager, as a suspend function that
 * takes a coroutine scope and does not use it.
 */
package app.device

import android.location.Location
import android.location.LocationManager
import kotlinx.coroutines.CoroutineScope

internal class LastLocationFetcher(private val context: LocationPermissionChecker) : suspend (CoroutineScope) -> Location? {
    public override suspend fun invoke(scope: CoroutineScope): Location? {
        val deviceImpl: LocationManager = systemService(context.appContext, LocationManager::class) as LocationManager
        // Android gives null here when the GPS provider has no cached fix, and this call does not
        // ask for a new one.
        return deviceImpl.getLastKnownLocation(LocationManager.GPS_PROVIDER)
    }
}
