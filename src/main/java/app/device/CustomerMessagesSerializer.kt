/*
 * Reads and writes CustomerMessages as a structure with one required element, data, whose contents
 * go through CustomerMessagesDataSerializer. Decoding either reads that element in declared order
 * or loops over the element indices the decoder reports. It builds a presence mask and hands the
 * mask and value to the CustomerMessages constructor. Encoding delegates field output to
 * CustomerMessages.writeSelf inside one structure.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CustomerMessagesSerializer : GeneratedSerializer<CustomerMessages> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("customer_messages", this, 1).apply {
            addElement("data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        CustomerMessagesDataSerializer,
    )

    override fun deserialize(decoder: Decoder): CustomerMessages {
        val f = descriptor
        val s: CompositeDecoder = decoder.beginStructure(f)
        var q: ItemListData? = null
        // Bit mask of the elements that were present in the input
        var seen = 0

        // Sequential decoders supply every element in descriptor order, so index 0 is read
        // directly and marked present.
        if (s.decodeSequentially()) {
            q = s.decodeSerializableElement(f, 0, CustomerMessagesDataSerializer, null)
            seen = 1
        } else {
            var y = true
            while (y) {
                when (val idx = s.decodeElementIndex(f)) {
                    CompositeDecoder.DECODE_DONE -> y = false
                    0 -> {
                        // If the key repeats, the value read earlier is passed in as the previous
                        // value.
                        q = s.decodeSerializableElement(f, 0, CustomerMessagesDataSerializer, q)
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        // The structure is closed after the last element read, whichever branch ran.
        s.endStructure(f)
        return CustomerMessages(seen, q)
    }

    override fun serialize(encoder: Encoder, data: CustomerMessages) {
        val f = descriptor
        val s: CompositeEncoder = encoder.beginStructure(f)
        CustomerMessages.writeSelf(data, s, f)
        s.endStructure(f)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
