package app.device

import kotlinx.serialization.Serializable

/**
 * Serializable pair of a type and an optional version.
 */
@Serializable
data class VersionedType(
    val type: String,
    val version: String?,
) {
    /**
     * Prints with the "Data" prefix, e.g. Data(type=x, version=null).
     */
    override fun toString(): String = "Data(type=$type, version=$version)"
}
