package app.device

import kotlinx.serialization.Serializable

@Serializable
data class AcknowledgeInAuthenticateMessage(
    public val data: ConfirmationData2,
) : LogSource
