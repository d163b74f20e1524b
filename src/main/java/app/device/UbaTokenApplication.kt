/*
 * Serializable log source tagged uba_token, with the token written under the key data.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uba_token")
data class UbaTokenApplication(
    @SerialName("data")
    val token: UbaToken,
) : LogSource {
    override fun toString(): String = "UBATokenApplicationObject(data=$token)"
}
