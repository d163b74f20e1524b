/*
 * Builds a logs payload through the repository's client. When asked to validate, it requires
 * non-empty custom logs. It supplies a random UUID session id when none is given.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import java.util.UUID

internal suspend fun startLogSession(
    validateLogs: Boolean,
    customLogs: Map<String, String>?,
    sessionId: String?,
    holder: AuthRepository,
    logs: Collection<MMEConstants.Logs>?,
    disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
    eventType: MMEConstants.MLEventType?
): Any {
    if (validateLogs) {
        if (customLogs == null || customLogs.isEmpty()) {
            throw InvalidParameterException(("CustomLog parameter is null or empty"))
        }
    }

    // A null sessionId and an empty one both fall back to a fresh random UUID string.
    val id = if (sessionId.isNullOrEmpty()) {
        UUID.randomUUID().toString()
    } else {
        sessionId
    }

    return holder.client.createLogsPayload(
        logs,
        customLogs,
        id,
        disclosures,
        eventType
    )
}
