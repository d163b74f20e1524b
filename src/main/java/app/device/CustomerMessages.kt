package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The constructor is private, so instances come from deserialization.
 */
@Serializable
@SerialName("customer_messages")
data class CustomerMessages private constructor(
    val data: ItemListData,
) : LogSource2
