package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's answer to an upload: the id of the transaction it recorded.
 */
@Serializable
data class LogResponse(val data: Data) : LogSource2 {
    /**
     * The id arrives as "transaction_id" inside the response's "data" object.
     */
    @Serializable
    data class Data(@SerialName("transaction_id") val transactionId: String)
}
