package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks the server for the customer messages held for this device, or for the given unique id.
 */
@Serializable
@SerialName("customer_messages_get")
data class CustomerMessagesGet(val data: UniqueId? = null) : LogSource
