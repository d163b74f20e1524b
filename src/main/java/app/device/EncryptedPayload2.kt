package app.device

import kotlinx.serialization.Serializable

/**
 * The wire form of every request and response: the encrypted body, the header that says how to
 * open it, and its integrity data.
 */
@Serializable
data class EncryptedPayload2(
    val encryptedBody: String,
    val header: Header,
    val integrity: Integrity,
)
