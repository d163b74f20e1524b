/*
 * Serializable holder for a token read from the JSON key uba_token.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UbaToken(@SerialName("uba_token") val ubaToken: String)
