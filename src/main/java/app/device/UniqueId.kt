/*
 * Serializable holder of one uniqueId string, whose toString prints it as Data(uniqueId=...).
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UniqueId(
    @SerialName("uniqueId") val uniqueId: String
) {
    override fun toString(): String = "Data(uniqueId=$uniqueId)"
}
