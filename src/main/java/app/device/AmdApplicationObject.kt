package app.device

import kotlinx.serialization.Serializable

/**
 * The serialized form holds only the wrapped package list data.
 */
@Serializable
data class AmdApplicationObject(
    private val data: PackageListData
) : LogSource
