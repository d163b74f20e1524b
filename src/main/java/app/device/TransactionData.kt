/*
 * Serializable transaction id record; the constructor is private, and toString prints only the id.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class TransactionData private constructor(
    val transactionId: String
) {
    override fun toString() = "Data(transactionId=$transactionId)"
}
