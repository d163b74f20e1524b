/*
 * Unregisters the device from the server, then clears the local auth state. It reads the current
 * config, and only when a token is present does it fetch auth bytes and send them with the token,
 * device ID and QR code.
 */
package app.device

import com.belnevio.InMobileConfig
import kotlinx.coroutines.CoroutineScope

internal class PushUnregisterLambda(
    private val client: SignatureServiceClient
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any failure while unregistering is only logged; the local cleanup always runs afterwards.
        runCatching {
            val config: InMobileConfig = client.getConfig().getCurrentConfig()
            // With no token the request is skipped, but the cleanup below still runs.
            if (config.token != null) {
                val auth = client.getAuthRepository().fetchBytes()
                client.getHttpServerClient().unregister(
                    token = config.token,
                    authBytes = auth,
                    deviceId = config.deviceId,
                    qrCode = config.qrCode
                )
            }
        }.exceptionOrNull()?.let { e ->
            SdkLog.logger.warn("Unregistration with the server failed. " +
                    "Cleanup will proceed anyway.", e)
        }

        // This runs outside runCatching, so an exception thrown by cleanup itself propagates to
        // the caller.
        client.getAuthService().cleanup()
    }

}
