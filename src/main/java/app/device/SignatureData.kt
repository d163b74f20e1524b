/*
 * Serializable record of a signature's type and version, with its entries kept as raw JSON
 * elements.
 */
package app.device

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SignatureData(
    val type: String,
    val version: String,
    val entry: List<JsonElement>,
)
