/*
 * Serializable payload holding a required response with optional confirmation and event
 * identifiers; toString labels it Data.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmationData2(
    val confirmationId: String?,
    val response: String,
    val eventId: String?
) {
    override fun toString(): String {
        return "Data(confirmationId=$confirmationId, response=$response, eventId=$eventId)"
    }
}
