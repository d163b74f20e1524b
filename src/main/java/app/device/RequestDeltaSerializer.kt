/*
 * kotlinx.serialization serializer for DeltaRequest, written as a structure named request_delta
 * with one element, data, which DeltaRequestDataSerializer handles. Decoding reads data in either
 * sequential or indexed mode, records whether it was read in a bit mask, and passes both to
 * DeltaRequest's constructor. Encoding leaves the field writing to DeltaRequest.writeSelf.
 */
package app.device

import kotlin.DeprecationLevel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@PublishedApi
@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
internal object RequestDeltaSerializer : GeneratedSerializer<DeltaRequest> {
    /**
     * The false passed to addElement marks data as not optional, so the descriptor reports it as
     * required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("request_delta", this, 1).apply {
        addElement("data", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DeltaRequestDataSerializer.serializer)
    override fun deserialize(decoder: Decoder) = decoder.beginStructure(descriptor).run {
        var data: VersionedData? = null
        // bit mask of the elements that were read
        var seen = 0
        // In sequential mode the format supplies elements in declaration order, so index 0 is read
        // once without asking for indices.
        if (decodeSequentially()) {
            data = decodeSerializableElement(descriptor, 0, DeltaRequestDataSerializer.serializer, data)
            seen = 1
        } else {
            while (true) {
                // Indices are requested until DECODE_DONE; a repeated data element replaces the
                // earlier value, and any index other than 0 throws UnknownFieldException.
                when (val p = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        data = decodeSerializableElement(descriptor, p, DeltaRequestDataSerializer.serializer, data)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(p)
                }
            }
        }
        endStructure(descriptor)
        // Input with no data element gives DeltaRequest(0, null), while seen equal to 1 records
        // that data was read.
        DeltaRequest(seen, data)
    }

    override fun serialize(encoder: Encoder, value: DeltaRequest) = encoder.beginStructure(descriptor).run {
        DeltaRequest.writeSelf(value, this, descriptor)
        endStructure(descriptor)
    }
}
