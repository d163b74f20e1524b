/*
 * Reads and writes a ResponseDelta.DeltaApplications as a structure with two optional list
 * elements, "additions" and "deletions". When the decoder allows sequential decoding, deserialize
 * reads both in order; otherwise it loops over the element indices the decoder reports. Either way
 * it records which elements arrived in a bit mask and passes that mask, with the values, to the
 * DeltaApplications constructor. Element serializers come from
 * DeltaApplications.elementSerializers(), and serialize hands field writing to
 * DeltaApplications.writeSelf between beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Deprecated(
    message = "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN,
)
object DeltaApplicationsSerializer : GeneratedSerializer<ResponseDelta.DeltaApplications> {
    /**
     * Element order fixes the indices: "additions" is 0 and "deletions" is 1. These must match the
     * branches in deserialize and the positions in childSerializers. The true flag marks each
     * element optional, so either may be absent from the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.ResponseDelta.DeltaApplications", this, 2).apply {
            addElement("additions", true)
            addElement("deletions", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ResponseDelta.DeltaApplications.elementSerializers()
        // Only the first two entries of elementSerializers are used: index 0 for additions and
        // index 1 for deletions.
        return arrayOf(serializers[0], serializers[1])
    }

    override fun deserialize(decoder: Decoder): ResponseDelta.DeltaApplications {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val serializers = ResponseDelta.DeltaApplications.elementSerializers()
        var additions: List<*>? = null
        var deletions: List<*>?
        // each bit marks a field that was read: 1 = additions, 2 = deletions
        var seen: Int
        // In sequential mode both elements are read in order with no index lookup, so both bits
        // are set at once and seen becomes 3.
        if (input.decodeSequentially()) {
            additions = input.decodeSerializableElement(desc, 0, serializers[0] as DeserializationStrategy<List<*>?>, null)
            deletions = input.decodeSerializableElement(desc, 1, serializers[1] as DeserializationStrategy<List<*>?>, null)
            seen = 3
        } else {
            deletions = null
            seen = 0
            var reading = true
            while (reading) {
                // A repeated index passes the value already read as the old value to
                // decodeSerializableElement. Any index outside 0..1 throws UnknownFieldException.
                when (val index = input.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        additions = input.decodeSerializableElement(
                            desc, 0, serializers[0] as DeserializationStrategy<List<*>?>, additions
                        )
                        // Input holding only "deletions" ends with seen = 2 and additions still
                        // null.
                        seen = seen or 1
                    }
                    1 -> {
                        deletions = input.decodeSerializableElement(
                            desc, 1, serializers[1] as DeserializationStrategy<List<*>?>, deletions
                        )
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed only after the loop has seen DECODE_DONE, so the decoder is left
        // positioned after this object.
        input.endStructure(desc)
        return ResponseDelta.DeltaApplications(seen, additions, deletions)
    }

    override fun serialize(encoder: Encoder, value: ResponseDelta.DeltaApplications) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        ResponseDelta.DeltaApplications.writeSelf(value, output, desc)
        output.endStructure(desc)
    }
}
