/*
 * Serializable value that pairs a message id with a time string; its toString labels the output
 * AntiReplay.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class AntiReplay2(
    val messageId: String,
    val time: String
) {
    override fun toString(): String = "AntiReplay(messageId=$messageId, time=$time)"
}
