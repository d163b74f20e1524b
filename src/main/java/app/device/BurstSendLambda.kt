/*
 * Sends one burst of device data. It reads the config and requires a non-blank burst URL, then
 * uses the given session id or a new one. The auth service builds the payload, which is posted as
 * JSON to baseUrl/accountID/sessionId, and the function returns a receipt for that session id.
 */
package app.device

import com.belnevio.BurstReceipt
import com.belnevio.InMobileConfig
import com.belnevio.InvalidConfigException
import com.belnevio.MMEConstants
import kotlin.text.trim
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import okhttp3.HttpUrl.Companion.toHttpUrl

internal suspend fun BurstSendLambda(
        client: SignalCollector,
        sessionId: String?,
        logs: List<MMEConstants.Logs>?,
        disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
): BurstReceipt {
    val config: InMobileConfig = client.deviceRegistrar.requireConfig()
    // A null, empty or whitespace-only URL throws here, before any payload is built.
    val baseUrl = config.burstURL?.trim().takeUnless { it.isNullOrBlank() }
            ?: throw InvalidConfigException("Burst config URL required for sending device data in burst mode.")

    // The same id goes into the request path and the returned receipt.
    val targetSessionId = sessionId ?: UUID.randomUUID().toString()

    val auth = client.authService
    // The payload is built before the URL, so a malformed baseUrl fails only after sendBurst has
    // run.
    val payload: String = coroutineScope { auth.sendBurst(targetSessionId, logs, disclosures) }

    // Path segments are URL-encoded; a malformed baseUrl makes toHttpUrl throw. The JSON post
    // carries no account header, so the account is named in the path.
    val requestUrl = baseUrl.toHttpUrl().newBuilder()
            .addPathSegment(config.accountID)
            .addPathSegment(targetSessionId)
            .build()
            .toString()

    LogHolder.logger.log("Sending burst message to $requestUrl")

    client.httpServerClient.postJson(requestUrl, payload)
    return BurstReceipt(targetSessionId)
}
