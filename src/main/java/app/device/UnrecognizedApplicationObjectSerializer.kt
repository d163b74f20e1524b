/*
 * Reads and writes UnrecognizedApplicationObject as a structure of a required string element,
 * type, and an optional element, data, that holds any JSON value or null. Decoding reads both in
 * declared order or loops over the indices the decoder reports. It marks presence with bit 1 for
 * type and bit 2 for data, then builds the object from the mask and both values. Encoding leaves
 * field output to UnrecognizedApplicationObject.writeSelf inside one structure.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement

@OptIn(InternalSerializationApi::class)
object UnrecognizedApplicationObjectSerializer : GeneratedSerializer<UnrecognizedApplicationObject> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.UnrecognizedApplicationObject", this, 2).apply {
            addElement("type", false)
            // The true flag marks data as optional, so it may be absent from the input.
            addElement("data", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        JsonElement.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): UnrecognizedApplicationObject {
        val f = descriptor
        val s: CompositeDecoder = decoder.beginStructure(f)
        var t: String? = null
        var u: JsonElement? = null
        // Bit mask of the elements that were present in the input
        var seen = 0

        if (s.decodeSequentially()) {
            // Type uses plain string decoding, so unlike data it cannot be null here.
            t = s.decodeStringElement(f, 0)
            u = s.decodeNullableSerializableElement(f, 1, JsonElement.serializer(), null)
            seen = 3
        } else {
            var y = true
            while (y) {
                when (val idx = s.decodeElementIndex(f)) {
                    CompositeDecoder.DECODE_DONE -> y = false
                    0 -> {
                        // Input such as {"type":"x"} ends the loop with seen equal to 1 and u
                        // null, because bit 2 is never set.
                        t = s.decodeStringElement(f, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // A JSON null and an absent key both leave u null, and only the mask bit
                        // tells them apart.
                        u = s.decodeNullableSerializableElement(f, 1, JsonElement.serializer(), u)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        s.endStructure(f)
        return UnrecognizedApplicationObject(seen, t, u)
    }

    override fun serialize(encoder: Encoder, data: UnrecognizedApplicationObject) {
        val f = descriptor
        val s: CompositeEncoder = encoder.beginStructure(f)
        UnrecognizedApplicationObject.writeSelf(data, s, f)
        s.endStructure(f)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
