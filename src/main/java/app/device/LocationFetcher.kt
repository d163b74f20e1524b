/*
 * Suspends until LocationManagerCompat delivers one current location from the given provider, then
 * resumes with it. The location may be null. If the coroutine is cancelled, the pending platform
 * request is cancelled as well.
 */
package app.device

import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class LocationFetcher(
    private val manager: LocationManager
, private val provider: String) {
    suspend fun invoke(scope: CoroutineScope): Any? {
        return suspendCancellableCoroutine { continuation ->
            val cancellationSignal =
                CancellationSignal()
            // With DirectExecutor, the callback runs on whichever thread delivers the location.
            LocationManagerCompat.getCurrentLocation(
                manager,
                provider,
                cancellationSignal,
                DirectExecutor,
            ) { location ->
                continuation.resume(location)
            }
            // Cancelling the coroutine triggers the signal, so the location request stops instead
            // of resuming a dead continuation.
            continuation.invokeOnCancellation { cancellationSignal.cancel() }
        }
    }
}
