package app.device

import kotlinx.serialization.Serializable

@Serializable
data class UbaTokenApplication(
    val token: UbaToken,
) : LogSource {
    /**
     * toString labels the token UBATokenApplicationObject, so log output shows that name.
     */
    override fun toString(): String = "UBATokenApplicationObject(data=$token)"
}
