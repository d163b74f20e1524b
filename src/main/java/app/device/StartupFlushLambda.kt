package app.device

import kotlinx.coroutines.CoroutineScope

internal class StartupFlushLambda(
    private val sessionManager: DeviceRegistrar
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Flush runs before sync; the result is always true unless either call throws.
        sessionManager.store.flush()
        sessionManager.store.sync()
        return true
    }

}
