package app.device

import kotlinx.coroutines.CoroutineScope

internal class FingerprintInitCoroutine(private val scope: CoroutineScope) {
    suspend operator fun invoke() {
        // A failed lookup is logged, not thrown; a null service skips initialization.
        val biometric = runCatching { KoinBootstrap.get<BiometricAuthenticator>() }
        biometric.exceptionOrNull()?.let { e -> ItemRegistry.logger.log(e = e, message = {"BiometricService is not available"}, priority = 92842) }
        val biometricService = biometric.getOrNull()
        // Init failures are likewise logged rather than rethrown.
        runCatching {
            biometricService?.initialize()
        }.exceptionOrNull()?.let { e ->
            ItemRegistry.logger.log(
                { "Failed to initialize fingerprint list. Changes might not be detected on first collection." },
                116060,
                e,
            )
        }
    }
}
