package app.device

import com.belnevio.InMobileException
import com.belnevio.MMEWrapperCallback
import kotlinx.coroutines.CoroutineScope

internal class SafeRunner(
    private val attempts: Int,
    private val block: suspend CoroutineScope.() -> Map<String, Any?>,
    private val callback: MMEWrapperCallback,
) {
    suspend fun run(scope: CoroutineScope) {
        // Any failure from the retried block is caught here, so run never throws; only failures
        // that are not InMobileException reach logError.
        runCatching {
            launchIn(attempts, block)
        }.onFailure { error ->
            // InMobileException failures are not logged here
            if (error !is InMobileException) {
                toInMobileException(error, attempts.toString())
            }
        }
    }
}
