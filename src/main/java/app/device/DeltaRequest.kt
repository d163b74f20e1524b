package app.device

import kotlinx.serialization.Serializable

/**
 * Asks for the delta of a signature list between two versions.
 */
@Serializable
data class DeltaRequest(
    val data: VersionedData
) : LogSource
