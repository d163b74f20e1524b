package app.device

import kotlinx.serialization.Serializable

/**
 * The constructor is private, so instances come from deserialization.
 */
@Serializable
data class CustomerMessages private constructor(
    val data: ItemListData,
) : LogSource2
