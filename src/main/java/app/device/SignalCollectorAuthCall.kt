package app.device

import kotlinx.coroutines.CoroutineScope

internal class SignalCollectorAuthCall(private val runner: SignalCollector) : suspend (CoroutineScope) -> Any? {
    /**
     * Returns the result of isBiometricAvailable unchanged, and any failure propagates.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val authService = runner.authService
        return authService.isBiometricAvailable()
    }
}
