package app.device

import kotlinx.serialization.Serializable

/**
 * The change of a signature list from previousVersion to currentVersion.
 */
@Serializable
data class UpdateDelta(
    val previousVersion: String,
    val currentVersion: String,
    val type: String? = null,
    val groupDeltas: GroupDeltas,
)
