/*
 * Converts VersionedType to and from a structure with two elements, a required string type and a
 * nullable string version, in that index order. deserialize reads both either sequentially or by
 * index and records which ones arrived in a bit mask. It passes the mask and the values to the
 * VersionedType constructor. serialize writes type and then version.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SigFileRequestDataSerializer : GeneratedSerializer<VersionedType> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.SigFileRequest.Data", this, 2).also {
        it.addElement("type", false)
        it.addElement("version", false)
    }
    
    override  fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the element indices in the descriptor: index 0 is type and index 1
        // is the nullable version.
        return arrayOf<KSerializer<*>>(String.serializer(), String.serializer().nullable)
    }
    
    override  fun deserialize(decoder: Decoder): VersionedType {
        val decode: CompositeDecoder = decoder.beginStructure(descriptor)
        var value0: String? = null
        var value1: String? = null
        // Bit mask of the elements that were read
        var seen = 0
        if (decode.decodeSequentially()) {
            value0 = decode.decodeStringElement(descriptor, 0)
            value1 = decode.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            // Sequential decoding yields both elements, so both bits are set: 1 or 2 gives 3.
            seen = 3
        } else {
            var done = true
            while (done) {
                val elementIndex = decode.decodeElementIndex(descriptor)
                when (elementIndex) {
                    CompositeDecoder.DECODE_DONE -> done = false
                    0 -> {
                        value0 = decode.decodeStringElement(descriptor, 0)
                        // Bits accumulate per element, so input holding only type ends with seen =
                        // 1, and input holding both fields gives 3.
                        seen = seen or 1
                    }
                    1 -> {
                        value1 = decode.decodeNullableSerializableElement(descriptor, 1, String.serializer(), value1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        decode.endStructure(descriptor)
        // Values left null for missing elements are passed on as they are, together with the mask.
        return VersionedType(seen, value0, value1)
    }
    
    override  fun serialize(encoder: Encoder, value: VersionedType) {
        with(encoder.beginStructure(descriptor)) {
            encodeStringElement(descriptor, 0, value.type)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.version)
            endStructure(descriptor)
        }
    }
}
