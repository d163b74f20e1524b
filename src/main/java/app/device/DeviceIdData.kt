package app.device

import kotlinx.serialization.Serializable

@Serializable
data class DeviceIdData(
    val deviceId1: String?
) {
    /**
     * Prints as "Data(...)" rather than using the data class name.
     */
    override fun toString(): String = "Data(deviceId1=$deviceId1)"
}
