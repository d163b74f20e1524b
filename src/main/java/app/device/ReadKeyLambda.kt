package app.device

import kotlinx.coroutines.CoroutineScope

internal class ReadKeyLambda(private val keyStore: EncryptedPayload) : suspend (CoroutineScope) -> String {
    /**
     * Each call computes a fresh fingerprint, and nothing is cached here.
     */
    override suspend fun invoke(scope: CoroutineScope): String {
        // Fingerprint of the key bytes held by the payload
        return fingerprint(keyStore.lookup(129581) as ByteArray?)
    }
}
