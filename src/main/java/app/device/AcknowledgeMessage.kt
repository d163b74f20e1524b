/*
 * Serializable message, under a fixed serial name, carrying one confirmation payload as a log
 * source.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("acknowledge_inauthenticate_message")
data class AcknowledgeInAuthenticateMessage(
    public val data: ConfirmationData2,
) : LogSource
