package app.device

import com.belnevio.MMEWrapperCallback
import kotlinx.coroutines.CoroutineScope

internal class SafeRunner(
    private val attempts: Int,
    private val block: suspend CoroutineScope.() -> Map<String, Any?>,
    private val callback: MMEWrapperCallback,
) {
    suspend fun run(scope: CoroutineScope) {
        // Any failure from the retried block is caught here, so run never throws; the callback
        // gets the block's result map or the failure.
        runCatching {
            launchIn(attempts, block)
        }.onSuccess { result ->
            callback.onComplete(result)
        }.onFailure { error ->
            // Only failures that are not InMobileException are logged by the conversion
            callback.onError(toInMobileException(error, attempts.toString()))
        }
    }
}
