/*
 * Serializable message that wraps exactly one DeviceRecord as its payload.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("registration_request")
data class RegistrationRequest(
    val data: DeviceRecord,
) : LogSource
