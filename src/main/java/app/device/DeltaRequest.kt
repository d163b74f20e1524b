package app.device

import kotlinx.serialization.Serializable

/**
 * data goes through the hand-written serializer and not a generated one.
 */
@Serializable
data class DeltaRequest(
    @Serializable(DeltaRequestDataSerializer::class)
    val data: Data
) : LogSource
