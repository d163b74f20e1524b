/*
 * Consumer that passes each received Location, which may be null, to a suspended coroutine by
 * resuming its continuation with a successful result.
 */
package app.device

import android.location.Location
import androidx.core.util.Consumer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

internal class LocationCallback2<T>(
    private val scope: CoroutineScope,
    private val continuation: CancellableContinuation<Location?>
) : Consumer<Location?> {
    override fun accept(value: Location?) {
        // A failure while resuming is ignored
        runCatching {
            continuation.resumeWith(Result.success(value))
        }
    }
}
