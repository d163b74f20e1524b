/*
 * Models a serializable diagnostic event with a name, a timestamp string stored under occurred_at,
 * and string variables.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class DiagnosticEvent(
    val name: String,
    @SerialName("occurred_at")
    val occurredAt: String,
    val vars: Map<String, String>,
) {
    override fun toString(): String = "Data(name=$name, occurredAt=$occurredAt, vars=$vars)"
}
