package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for the delta of a signature list between two versions.
 */
@Serializable
@SerialName("request_delta")
data class DeltaRequest(
    val data: VersionedData
) : LogSource
