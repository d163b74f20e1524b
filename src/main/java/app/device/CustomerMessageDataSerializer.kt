/*
 * Converts CustomerMessageData to and from a two-field structure: contentType as a string and data
 * through ConfirmationDataSerializer. Decoding opens a structure and reads the fields either in
 * fixed order or by index. It records which fields arrived in a bitmask and closes the structure
 * before building the result. Encoding hands the field writing to CustomerMessageData.writeSelf,
 * between beginStructure and endStructure.
 */
package app.device

import com.belnevio.sse.models.ConfirmationData
import com.belnevio.sse.models.CustomerMessageData
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CustomerMessageDataSerializer : GeneratedSerializer<CustomerMessageData> {
    /**
     * Element indices 0 and 1 must match those used in deserialize and childSerializers; neither
     * element is marked optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.CustomerMessageData", this, 2).apply {
            addElement("contentType", false)
            addElement("data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        ConfirmationDataSerializer,
    )

    override fun deserialize(decoder: Decoder): CustomerMessageData {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var contentType: String? = null
        var data: ConfirmationData? = null
        // Bit 0 marks contentType as read and bit 1 marks data; for example, decoding only
        // contentType gives bits = 0b01 = 1, which is passed on with data still null.
        var bits = 0
        // When the format promises every element in declared order, both are read directly and
        // both bits are set.
        if (composite.decodeSequentially()) {
            contentType = composite.decodeStringElement(descriptor, 0)
            data = composite.decodeSerializableElement(
                descriptor,
                1,
                ConfirmationDataSerializer as DeserializationStrategy<ConfirmationData>,
                null,
            )
            bits = 0b11
        } else {
            var more = true
            while (more) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> more = false
                    0 -> {
                        contentType = composite.decodeStringElement(descriptor, 0)
                        bits = bits or 0b01
                    }
                    1 -> {
                        // A repeated data element receives the earlier decoded value as its
                        // previous value.
                        data = composite.decodeSerializableElement(
                            descriptor,
                            1,
                            ConfirmationDataSerializer as DeserializationStrategy<ConfirmationData>,
                            data,
                        )
                        bits = bits or 0b10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Ends the structure only after all elements have been consumed.
        composite.endStructure(descriptor)
        return CustomerMessageData(bits, contentType, data)
    }

    override fun serialize(encoder: Encoder, value: CustomerMessageData) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        CustomerMessageData.writeSelf(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
