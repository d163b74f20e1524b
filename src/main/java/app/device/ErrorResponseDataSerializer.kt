/*
 * Reads and writes TypedPayload as a structure with one element, type, which is a nullable string.
 * Decoding takes the element either in declared order or by looping over the indices the decoder
 * reports. It records the elements that were present in a bit mask and builds TypedPayload from
 * the mask and the value. Encoding leaves field output to TypedPayload.writeSelf between beginning
 * and ending the structure.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ErrorResponseDataSerializer : GeneratedSerializer<TypedPayload> {
    override val descriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.ErrorResponse.Data", this, 1).apply {
            // The element is not optional, yet its value may be null, as childSerializers shows.
            addElement("type", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): TypedPayload {
        val f = descriptor
        val s: CompositeDecoder = decoder.beginStructure(f)

        var t: String? = null
        // Bit mask of the elements that were present in the input
        var seen = 0

        if (s.decodeSequentially()) {
            // Nullable decoding lets an explicit null produce a null type while still setting the
            // presence bit.
            t = s.decodeNullableSerializableElement(f, 0, String.serializer(), null)
            seen = 1
        } else {
            var y = true
            while (y) {
                // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
                when (val idx = s.decodeElementIndex(f)) {
                    CompositeDecoder.DECODE_DONE -> y = false
                    0 -> {
                        t = s.decodeNullableSerializableElement(f, 0, String.serializer(), t)
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        s.endStructure(f)
        return TypedPayload(seen, t)
    }

    override fun serialize(encoder: Encoder, data: TypedPayload) {
        val f = descriptor
        val s: CompositeEncoder = encoder.beginStructure(f)
        TypedPayload.writeSelf(data, s, f)
        s.endStructure(f)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
