/*
 * Writes and reads the three-field Data record for kotlinx.serialization by hand. The descriptor
 * fixes the element order as type, from_version, to_version and marks only to_version optional.
 * childSerializers, serialize and deserialize all rely on those same indices and serializers, so
 * adding or reordering a field means changing all four together. Decoding collects the fields plus
 * a bitmask of which ones arrived and hands both to the Data constructor.
 */
package app.device

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DeltaRequestDataSerializer : GeneratedSerializer<Data> {
    override val descriptor = PluginGeneratedSerialDescriptor(
        "com.belnevio.sse.models.appobjects.DeltaRequest.Data", this, 3
    ).apply {
        // The second argument is isOptional, so type and from_version must appear in the input
        // while to_version may be absent.
        addElement("type", false)
        addElement("from_version", false)
        addElement("to_version", true)
    }

    /**
     * Entries line up by index with the descriptor's elements; index 2 is nullable so to_version
     * can hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: Data) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, String.serializer(), value.type)
        composite.encodeSerializableElement(descriptor, 1, String.serializer(), value.from_version)
        // The nullable form writes an explicit null when to_version is null instead of failing.
        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.to_version)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Data {
        val composite = decoder.beginStructure(descriptor)
        var type: String? = null
        var fromVersion: String? = null
        var toVersion: String? = null
        // Bit mask of the elements that were read, handed to Data so missing required fields are reported
        var seen = 0

        // A sequential decoder supplies every element in order, so all three are read directly and
        // every bit is set: 1|2|4 = 7.
        if (composite.decodeSequentially()) {
            type = composite.decodeStringElement(descriptor, 0)
            fromVersion = composite.decodeStringElement(descriptor, 1)
            toVersion = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            seen = 7
        } else {
            var active = true
            while (active) {
                // Bits are type 1, from_version 2 and to_version 4. For example, input with only
                // type and from_version ends with seen = 3, bit 4 clear and toVersion null.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> active = false
                    0 -> {
                        type = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        fromVersion = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // Passing the current value as the previous one means a repeated
                        // to_version key is decoded over the earlier value.
                        toVersion = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), toVersion)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return Data(seen, type, fromVersion, toVersion)
    }
}
