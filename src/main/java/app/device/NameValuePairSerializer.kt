/*
 * Serializes NameValuePair as a two-field structure: a required string "name" at index 0 and a
 * nullable string "value" at index 1. Serializing writes both fields in that order. Deserializing
 * accepts either sequential or index-driven decoding and records each field it reads in a bit
 * mask. It then rejects input that lacks either field. The descriptor's element order ties
 * together the indices used in both directions.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object NameValuePairSerializer : GeneratedSerializer<NameValuePair> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.belnevio.sse.models.NameValuePair") {
            element<String>("name")
            element<String?>("value")
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): NameValuePair {
        return decoder.decodeStructure(descriptor) {
            var name: String? = null
            var value: String? = null
            // Bit 1 marks name and bit 2 marks value, so 3 means both were read.
            var seen = 0

            // Formats that decode sequentially deliver elements in descriptor order. Both fields
            // are read directly, and the mask is set to 3.
            if (decodeSequentially()) {
                name = decodeStringElement(descriptor, 0)
                value = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                seen = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            name = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // If the key appears twice, it is read again and the later value is
                            // kept.
                            value = decodeNullableSerializableElement(descriptor, 1, String.serializer(), value)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Both "name" and "value" are required
            if ((seen and 3) != 3) {
                // For example, JSON with only "name" leaves seen = 1, and 1 and 3 is 1, so this
                // throws a MissingFieldException for "value". An explicit null value still counts
                // as present.
                throwMissingFieldException(seen, 3, descriptor)
            }

            // name cannot be null here, because bit 1 is set only right after name is read.
            NameValuePair(name!!, value)
        }
    }

    override fun serialize(encoder: Encoder, value: NameValuePair) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.name)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.value)
        }
    }
}
