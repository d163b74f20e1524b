package app.device

import kotlinx.coroutines.CoroutineScope

/**
 * Registers the device's key pair in the key store (made on first use). If there's an error, the
 * pair is dropped so the next start makes a new one. Returns whether the registration failed.
 */
internal class RegistrationRetryLambda(
    private val manager: DeviceRegistrar,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean =
        runCatching {
            manager.cryptoProvider.publicKey()
        }.onFailure {
            manager.cryptoProvider.reset()
        }.isFailure
}
