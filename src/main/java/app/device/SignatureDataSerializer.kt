/*
 * Encodes and decodes SignatureData as a structure with three elements: the strings type and
 * version and a list of Entry called entry. serialize leaves the writing of fields to
 * SignatureData.writeSelf, between beginStructure and endStructure. deserialize reads the elements
 * either in fixed order or by index, marks each one read in a bit mask and passes that mask with
 * the values to the SignatureData constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlinx.serialization.DeserializationStrategy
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
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [SignatureData] with the elements `type`, `version` and `entry`.
 */
@OptIn(InternalSerializationApi::class)
object SignatureDataSerializer : GeneratedSerializer<SignatureData> {

    /**
     * The serial name and the three element names set the keys. The order of the calls gives the
     * indices 0 to 2, and false marks no element as optional.
     */
    private val classDescriptor = PluginGeneratedSerialDescriptor(
        "com.belnevio.sse.models.SignatureData",
        this, 3
    ).apply {
        addElement("type", false)
        addElement("version", false)
        addElement("entry", false)
    }

    override val descriptor: SerialDescriptor get() = classDescriptor

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entry reuses the serializer that SignatureData lists at index 2, so encoding and
        // decoding agree on the format of the list.
        val entrySerializer = SignatureData.childSerializers()[2]
        return arrayOf(
            StringSerializer,
            StringSerializer,
            entrySerializer
        )
    }

    override fun serialize(encoder: Encoder, value: SignatureData) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        SignatureData.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SignatureData {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val cachedSerializers = SignatureData.childSerializers()
        var bitMask0 = 0
        var f0: String? = null
        var f1: String? = null
        var f2: Any? = null
        // Sequential mode reads all three elements in declared order without asking for indices.
        // The format enables it only when it guarantees that order.
        if (input.decodeSequentially()) {
            f0 = input.decodeStringElement(descriptor, 0)
            // Each bit marks one element as read: 0x1 is type, 0x2 is version and 0x4 is entry. A
            // full read gives 0x7.
            bitMask0 = bitMask0 or 0x1
            f1 = input.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 0x2
            @Suppress("UNCHECKED_CAST")
            f2 = input.decodeSerializableElement(descriptor, 2, cachedSerializers[2] as DeserializationStrategy<Any?>, f2)
            bitMask0 = bitMask0 or 0x4
        } else {
            @Suppress("UNCHECKED_CAST")
            var done = false
            while (!done) {
                // Elements may come in any order or not at all. DECODE_DONE ends the loop, and an
                // unknown index throws.
                val elementIndex = input.decodeElementIndex(descriptor)
                when (elementIndex) {
                    CompositeDecoder.DECODE_DONE -> done = true     // decoding was done.
                    0 -> {
                        f0 = input.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0x1
                    }
                    1 -> {
                        f1 = input.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0x2
                    }
                    2 -> {
                        f2 = input.decodeSerializableElement(descriptor, 2, cachedSerializers[2] as DeserializationStrategy<Any?>, f2)
                        bitMask0 = bitMask0 or 0x4
                    }
                    else -> throw UnknownFieldException(elementIndex)  // unknown property.
                }
            }
        }
        input.endStructure(descriptor)
        // A missing element leaves its field null and its bit clear. For example, input with only
        // type gives the mask 0x1.
        return SignatureData(bitMask0, f0, f1, f2 as List<Entry>?)
    }
}
