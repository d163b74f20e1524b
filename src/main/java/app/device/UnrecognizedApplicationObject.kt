/*
 * Serializable pair of a type string and optional raw JSON data, which may be omitted and defaults
 * to null.
 */
package app.device

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class UnrecognizedApplicationObject private constructor(
    val type: String,
    val data: JsonElement? = null
) : LogSource2 {

    companion object
}
