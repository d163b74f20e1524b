package app.device

import kotlinx.coroutines.CoroutineScope

internal class SignalCollectorAuthCall(private val runner: SignalCollector) : suspend (CoroutineScope) -> Any? {
    /**
     * Returns the result of execute unchanged, and any failure propagates.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val authService = SignalCollector.getAuthService(runner)
        return authService.execute()
    }
}
