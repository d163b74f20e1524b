/*
 * Looks up the biometric authenticator from the dependency container and initializes it. Each step
 * runs in runCatching, so failures are logged, not thrown.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class FingerprintInitCoroutine(private val scope: CoroutineScope) {
    suspend operator fun invoke() {
        val biometric = runCatching { KoinBootstrap.get(BiometricAuthenticator::class) }
        biometric.exceptionOrNull()?.let { e ->
            Logger.log(92842, "BiometricService is not available", arrayOf())
            Logger.log(92842, e)
        }
        val biometricService = biometric.getOrNull()
        // When the lookup failed, biometricService is null, so the safe call skips initialize and
        // nothing more is logged.
        runCatching {
            biometricService?.initialize()
        }.exceptionOrNull()?.let { e ->
            Logger.log(116060, "Failed to initialize fingerprint list. Changes might not be detected on first collection.", arrayOf())
            Logger.log(116060, e)
        }
    }
}
