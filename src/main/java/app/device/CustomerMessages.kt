package app.device

import kotlinx.serialization.Serializable

/**
 * The constructor is private. data is encoded by CustomerMessagesDataSerializer.
 */
@Serializable
data class CustomerMessages private constructor(
    @Serializable(with = CustomerMessagesDataSerializer::class)
    val data: ItemListData,
) : LogSource2
