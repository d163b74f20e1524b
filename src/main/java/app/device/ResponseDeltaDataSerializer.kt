/*
 * Serializer that maps UpdateDelta to a structure of four elements: previousVersion,
 * currentVersion, a nullable type, and groupDeltas. Decoding reads the elements in fixed order
 * when the format supports that, and otherwise by index in a loop, recording each element in a bit
 * mask. It ends the structure before checking the mask, and a missing element raises a
 * missing-field error. Encoding writes the same four elements by index.
 */
package app.device

import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ResponseDeltaDataSerializer: GeneratedSerializer<UpdateDelta> {

    /**
     * Element indices 0 to 3 must match the indices used by childSerializers, deserialize and
     * serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.ResponseDelta.Data", this, 4).also {
            it.addElement("previousVersion", isOptional = false)
            it.addElement("currentVersion", isOptional = false)
            it.addElement("type", isOptional = false)
            it.addElement("groupDeltas", isOptional = false)
        }

    /**
     * Serializers are listed in element order, and index 2 is nullable so a null type round-trips.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        GroupDeltasSerializer
    )

    override fun deserialize(decoder: Decoder): UpdateDelta {
        var index = 0
        // bit mask of the elements that were read
        var seen = 0
        var previousVersion: String? = null
        var currentVersion: String? = null
        var type: String? = null
        var groupDeltas: GroupDeltas? = null

        val composite = decoder.beginStructure(descriptor)
        // Keeps the index loop running until the decoder reports DECODE_DONE.
        var state = true

        // Sequential formats supply every element in declaration order, so all four are read
        // directly and the mask becomes 15 (1+2+4+8).
        if (composite.decodeSequentially()) {
            previousVersion = composite.decodeStringElement(descriptor, 0)
            currentVersion = composite.decodeStringElement(descriptor, 1)
            type = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable)
            groupDeltas = composite.decodeSerializableElement(descriptor, 3, GroupDeltasSerializer)
            seen = 15
        } else {
            while (state) {
                index = composite.decodeElementIndex(descriptor)
                // Each index sets its own bit: 0 sets 1, 1 sets 2, 2 sets 4 and 3 sets 8. A
                // repeated index overwrites the earlier value.
                when (index) {
                    CompositeDecoder.DECODE_DONE -> state = false
                    0 -> {
                        previousVersion = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        currentVersion = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        type = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, type)
                        seen = seen or 4
                    }
                    3 -> {
                        groupDeltas = composite.decodeSerializableElement(descriptor, 3, GroupDeltasSerializer, groupDeltas)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)

        // all four elements are required
        if ((seen and 15) != 15) {
            // For example, if only indices 0, 1 and 3 arrived, seen is 11, and 11 and 15 gives 11,
            // so index 2 is reported missing. The type key is required even though its value may
            // be null.
            throwMissingFieldException(seen, 15, descriptor)
        }

        // The mask check above proves that elements 0, 1 and 3 were decoded, so these assertions
        // hold.
        return UpdateDelta(previousVersion!!, currentVersion!!, type, groupDeltas!!)
    }

    override fun serialize(encoder: Encoder, value: UpdateDelta) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor,0, value.previousVersion)
        composite.encodeStringElement(descriptor,1, value.currentVersion)
        // The non-null String serializer is passed here, because encodeNullableSerializableElement
        // writes the null marker itself when type is null.
        composite.encodeNullableSerializableElement(descriptor,2, String.serializer(), value.type)
        composite.encodeSerializableElement(descriptor,3, GroupDeltasSerializer, value.groupDeltas)

        composite.endStructure(descriptor)
    }
}
