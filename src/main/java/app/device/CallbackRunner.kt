package app.device

import com.belnevio.InMobileCallback
import com.belnevio.InMobileException
import kotlinx.coroutines.CoroutineScope

internal class CallbackRunner(
    private val attempts: Int,
    private val block: suspend CoroutineScope.() -> Unit,
    private val callback: InMobileCallback<*>,
) {
    suspend fun run(scope: CoroutineScope) {
        // A failure after all attempts is swallowed here, never rethrown to the caller.
        runCatching { launchIn(attempts, block) }.exceptionOrNull()?.let { cause ->
            // InMobileException failures are not logged here
            if (cause !is InMobileException) {
                // The attempt count is passed to the log as a string.
                toInMobileException(cause, attempts.toString())
            }
        }
    }
}
