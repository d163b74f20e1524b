/*
 * Awaits the deferred location and yields its provider, or null.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

private suspend fun locationProvider(deferredLocation: Deferred<Location?>): String? =
    deferredLocation.await()?.provider
