/*
 * Converts UniqueId to and from a structure holding one required string field, unique_id, with
 * kotlinx.serialization. Decoding reads that field in a single sequential pass or by looping over
 * element indices, records it in a bit mask, and rejects unknown indices; encoding hands field
 * writing to UniqueId's write$Self.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

private object UniqueIdDataSerializer : GeneratedSerializer<UniqueId> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.CustomerMessagesGet.Data", this, 1).apply {
            // Passing false marks the element as not optional, so decoding requires it.
            addElement("unique_id", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder): UniqueId {
        val descriptor = descriptor
        val load = decoder.beginStructure(descriptor)
        var element: String? = null
        // Bit 0 is set once index 0 is decoded, and it is checked after the structure ends.
        var seen = 0
        // In sequential mode, element 0 is read directly without asking the decoder for an index.
        if (load.decodeSequentially()) {
            element = load.decodeStringElement(descriptor, 0)
            seen = 1
        } else {
            var decodeCollectionSize = true
            while (decodeCollectionSize) {
                // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
                when (val decodeElementIndex = load.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decodeCollectionSize = false
                    0 -> {
                        element = load.decodeStringElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }

        load.endStructure(descriptor)
        // A missing required field is reported as a missing field, not as a null value
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The value is non-null here because the bit check above throws otherwise.
        return UniqueId(element!!)
    }

    override fun serialize(
        encoder: Encoder,
        uniqueId: UniqueId,
    ) {
        val descriptor = descriptor
        val store = encoder.beginStructure(descriptor)
        UniqueId.`write$Self`(uniqueId, store, descriptor)
        store.endStructure(descriptor)
    }
}
