/*
 * Suspends until the location manager reports a current location for the named provider, resuming
 * with that location, which may be null, or with any exception thrown while the request is being
 * made.
 */
package app.device

import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import java.util.function.Consumer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal object CurrentLocationFetcher {
    suspend fun fetch(
        manager: LocationManager,
        providerName: String,
        locationProbe: LocationProbe,
    ): Location? = suspendCancellableCoroutine { continuation ->
        val cancellationSignal = CancellationSignal()
        try {
            val consumer = Consumer<Location?> { continuation.resume(it) }
            manager.getCurrentLocation(
                providerName,
                cancellationSignal,
                DirectExecutor,
                consumer,
            )
        } catch (throwable: Throwable) {
            continuation.resumeWithException(throwable)
        }
        // This is registered after the request so that cancelling the coroutine hands the
        // request's cancellation signal to the cancellation action.
        continuation.invokeOnCancellation(CancelOnFailureAction(cancellationSignal))
    }
}
