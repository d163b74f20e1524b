/*
 * Wraps device token data for serialization, encoding its data field through a custom serializer.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("inauthenticate_enrollment")
internal data class EnrollmentPayload(
        @Serializable(with = EnrollmentDataSerializer::class)
        val data: DeviceTokenData
)
