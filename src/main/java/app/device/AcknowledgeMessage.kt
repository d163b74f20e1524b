package app.device

import kotlinx.serialization.Serializable

@Serializable
data class AcknowledgeInAuthenticateMessage(
    @Serializable(with = AcknowledgeDataSerializer::class)
    public val data: ConfirmationData,
) : RiskModelRequestApi
