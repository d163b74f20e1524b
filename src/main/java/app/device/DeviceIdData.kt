/*
 * Serializable nullable device id stored under key device_id_1; toString labels it Data.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceIdData(
    @SerialName("device_id_1")
    val deviceId1: String?
) {
    override fun toString(): String = "Data(deviceId1=$deviceId1)"
}
