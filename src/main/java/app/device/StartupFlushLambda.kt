package app.device

import kotlinx.coroutines.CoroutineScope

internal class StartupFlushLambda(
    private val sessionManager: DeviceRegistrar
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // The result is always true unless the flush throws.
        FlushStatsJob(sessionManager).run()
        return true
    }

}
