package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

// Speed of the awaited location as text, or null when no location was found.
internal fun locationSpeed(location: Deferred<Location?>): suspend () -> String? = {
    location.await()?.speed?.toString()
}
