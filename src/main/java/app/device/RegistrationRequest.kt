package app.device

import kotlinx.serialization.Serializable

/**
 * Serializes as an object whose single field, data, holds the device record.
 */
@Serializable
data class RegistrationRequest(
    val data: DeviceRecord,
) : LogSource
