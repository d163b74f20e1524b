/*
 * Reads and writes HeaderData, a structure of two elements, antiReplay and crypto, each handled by
 * its own header serializer. Decoding either reads both in declared order or loops over the
 * indices the decoder reports. It tracks presence as bit 1 for antiReplay and bit 2 for crypto,
 * then passes the mask and both values to the HeaderData constructor. Encoding delegates field
 * output to HeaderData.writeSelf inside one structure.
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
object HeaderDataSerializer : GeneratedSerializer<HeaderData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.HeaderData", this, 2).apply {
            addElement("antiReplay", false)
            addElement("crypto", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order here must match the element indices in the descriptor: 0 is antiReplay and 1
        // is crypto.
        return arrayOf(
            AntiReplayHeaderSerializer,
            CryptoHeaderSerializer,
            )
    }

    override fun deserialize(decoder: Decoder): HeaderData {
        val f = descriptor
        val s: CompositeDecoder = decoder.beginStructure(f)
        var antiReplay: AntiReplay2? = null
        var crypto: CryptoParams? = null
        // Bit mask of the elements that were present in the input
        var seen = 0

        if (s.decodeSequentially()) {
            antiReplay = s.decodeSerializableElement(f, 0, AntiReplayHeaderSerializer, null)
            crypto = s.decodeSerializableElement(f, 1, CryptoHeaderSerializer, null)
            // Both bits are set, because 1 or 2 equals 3.
            seen = 3
        } else {
            var y = true
            while (y) {
                when (val idx = s.decodeElementIndex(f)) {
                    CompositeDecoder.DECODE_DONE -> y = false
                    // With input holding only crypto, the loop ends with seen equal to 2 and
                    // antiReplay still null.
                    0 -> {
                        antiReplay = s.decodeSerializableElement(f, 0, AntiReplayHeaderSerializer, antiReplay)
                        seen = seen or 1
                    }
                    1 -> {
                        crypto = s.decodeSerializableElement(f, 1, CryptoHeaderSerializer, crypto)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        // The structure is ended after either branch and before the object is built.
        s.endStructure(f)
        return HeaderData(seen, antiReplay, crypto)
    }

    override fun serialize(encoder: Encoder, data: HeaderData) {
        val f = descriptor
        val s: CompositeEncoder = encoder.beginStructure(f)
        HeaderData.writeSelf(data, s, f)
        s.endStructure(f)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
