/*
 * Serializable pair of a message id and its Long timestamp.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class AntiReplay(
    val messageId: String,
    val messageTs: Long,
) {
    companion object {}
}
