/*
 * Serializable record holding a signature, a message authentication code and a type, all as
 * strings.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class Integrity(val signature: String, val messageAuthenticationCode: String, val type: String)
