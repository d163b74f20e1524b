/*
 * Serializable wrapper for a signature list, with the serial name registration_response.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("registration_response")
internal data class RegistrationResponse(
    val data: SignatureListResponse
) : LogSource2 {
    companion object {}
}
