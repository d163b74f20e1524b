/*
 * Reads and writes DeviceToken as a structure with one required string element, deviceToken,
 * through the kotlinx.serialization encoder and decoder API.
 */
package app.device

import kotlin.DeprecationLevel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Deprecated(
    message = "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN
)
object UpdateDataSerializer : GeneratedSerializer<DeviceToken> {
    /**
     * Index 0 is the only element, and the false flag marks it as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.UpdateInAuthenticateEnrollment.Data", this as GeneratedSerializer<*>, 1).apply {
            addElement("deviceToken", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(StringSerializer)
    }

    override fun deserialize(decoder: Decoder): DeviceToken {
        val desc: SerialDescriptor = this.descriptor
        val composite = decoder.beginStructure(desc)
        var stringValue: String? = null
        // Bit mask of the elements that were read; the constructor checks it.
        var index = 0
        // When the format promises elements in declared order, element 0 is read directly without
        // asking for indexes.
        if (composite.decodeSequentially()) {
            stringValue = composite.decodeStringElement(desc, 0)
            index = 1
        } else {
            var done = false
            while (!done) {
                // -1 ends the loop, 0 reads the string (a repeated key overwrites it), and any
                // other index throws UnknownFieldException.
                val entry = composite.decodeElementIndex(desc)
                when (entry) {
                    -1 -> done = true
                    0 -> {
                        stringValue = composite.decodeStringElement(desc, 0)
                        index = 1
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(entry)
                }
            }
        }
        composite.endStructure(desc)
        // For input {"deviceToken":"x"} this passes mask 1 and "x"; for an empty object it passes
        // 0 and null.
        return DeviceToken(index, stringValue)

    }

    override fun serialize(encoder: Encoder, value: DeviceToken) {
        val desc: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(desc)
        // DeviceToken writes its own field here, between the begin and end calls.
        DeviceToken.`write$Self`(value, composite, desc)
        composite.endStructure(desc)
    }
}
