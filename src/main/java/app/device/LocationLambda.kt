package app.device

import android.location.Location

import kotlinx.coroutines.Deferred

// Awaits the location and returns its longitude as text
internal suspend fun LocationLambda(locationDeferred: Deferred<Location?>): String? {
    // Suspends until the deferred completes; a null location yields null.
    val location: Location? = locationDeferred.await()
    return location?.longitude?.toString()
}
