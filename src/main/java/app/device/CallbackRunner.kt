package app.device

import com.belnevio.InMobileCallback
import kotlinx.coroutines.CoroutineScope

internal class CallbackRunner(
    private val attempts: Int,
    private val block: suspend CoroutineScope.() -> Unit,
    private val callback: InMobileCallback<*>,
) {
    suspend fun run(scope: CoroutineScope) {
        // A failure after all attempts goes to the callback, never rethrown to the caller.
        runCatching { launchIn(attempts, block) }.exceptionOrNull()?.let { cause ->
            // Only failures that are not InMobileException are logged by the conversion
            callback.onError(toInMobileException(cause, attempts.toString()))
        }
    }
}
