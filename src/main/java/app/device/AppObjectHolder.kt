/*
 * Wraps one DeviceIdData as a LogSource, serialized under the polymorphic name "gdis".
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("gdis")
data class AppObjectHolder(
    val data: DeviceIdData
) : LogSource {
    override fun toString(): String {
        return "GdisApplicationObject(data=$data)"
    }
}
