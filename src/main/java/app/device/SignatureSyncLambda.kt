/*
 * Fetches signature data for a set of keys, sends each batch to the client and stores the server's
 * reply. When present, MW_SIG is handled alone and first, then removed from the caller's own set.
 */
package app.device

import com.belnevio.InMobileConfig

internal class SignatureSyncLambda(
    private val keys: MutableSet<String>,
    private val storage: SignalCollector,
    private val appId: String,
    private val config: InMobileConfig
) {
    suspend fun invokeSuspend() {
        // This is computed before MW_SIG is removed. For example, keys {MW_SIG, ROOT_SIG,
        // LOG_CONFIG} send twice and then run the runner, while {MW_SIG} sends once and returns
        // early.
        val allKeysPresent = keys.containsAll(listOf("MW_SIG", "ROOT_SIG", "LOG_CONFIG"))

        if (keys.contains("MW_SIG")) {
            var rawSignatureData = storage.authRepository().fetchSignatures(listOf("MW_SIG"))
            sendAndStore(rawSignatureData)
            keys.remove("MW_SIG")
        }

        if (keys.isEmpty()) return

        var signatureData = storage.authRepository().requestSignatures(keys)
        sendAndStore(signatureData)

        if (allKeysPresent) {
            SignalCollector.runner(storage).run()
        }
    }

    // Sends the signature request and stores the server's response
    private suspend fun sendAndStore(signatureData: ByteArray) {
        val resp = SignalCollector.client(storage).sendSignature(
            appId,
            signatureData,
            config.dispatch(25152) as String,
            config.dispatch(162468) as String
        )
        storage.authRepository().storeSignatures(resp)
    }
}
