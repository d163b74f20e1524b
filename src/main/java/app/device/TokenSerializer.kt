/*
 * Serializes UbaTokenApplication as structure uba_token with one required element, data, handled
 * by UbaTokenDataSerializer. Decoding reads element 0 in order or by index, notes in a mask
 * whether it appeared, and hands mask and value to the constructor. Encoding delegates field
 * writing to write$Self.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TokenSerializer : GeneratedSerializer<UbaTokenApplication> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("uba_token", this, 1).apply {
            addElement("data", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UbaTokenDataSerializer
    )

    override fun deserialize(decoder: Decoder): UbaTokenApplication {
        val composite = decoder.beginStructure(descriptor)
        var ubaToken: UbaToken? = null
        // Bit mask of the elements that were read
        var field1OK = 0

        // Sequential formats deliver elements in declared order, so the single element is read
        // directly without asking for indices.
        if (composite.decodeSequentially()) {
            ubaToken = composite.decodeSerializableElement(descriptor, 0, UbaTokenDataSerializer)
            field1OK = 1
        } else {
            while (true) {
                // Any index other than 0 or DECODE_DONE is an unknown key and fails the decode.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        ubaToken =
                            composite.decodeSerializableElement(descriptor, 0, UbaTokenDataSerializer, ubaToken)
                        field1OK = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // With input lacking data, the mask stays 0 and ubaToken stays null.
        return UbaTokenApplication(field1OK, ubaToken)
    }


    override fun serialize(encoder: Encoder, value: UbaTokenApplication) {
        val composite = encoder.beginStructure(descriptor)
        UbaTokenApplication.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

}
