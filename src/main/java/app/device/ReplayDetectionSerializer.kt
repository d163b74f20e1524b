package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ReplayDetectionSerializer : GeneratedSerializer<ServerInstructionSet.ReplayDetection> {
    /**
     * Element indices 0 and 1 follow the addElement order and must match decode, encode and
     * childSerializers.
     */
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.ServerInstructionSet.ReplayDetection", this, 2)

    init {
        // Both fields are declared required (false means not optional).
        descriptor.addElement("status", false)
        descriptor.addElement("threshold_time", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, LongSerializer)
    }

    override fun deserialize(decoder: Decoder): ServerInstructionSet.ReplayDetection {
        val dec: CompositeDecoder = decoder.beginStructure(this.descriptor)
        var status: String? = null
        var thresholdTime: Long = 0
        // bit mask of the fields read so far
        var unknownField = 0
        // In sequential mode the decoder supplies every element in index order, so both mask bits
        // are set at once.
        if (dec.decodeSequentially()) {
            status = dec.decodeStringElement(this.descriptor, 0)
            thresholdTime = dec.decodeLongElement(this.descriptor, 1)
            unknownField = 0x00000003
        } else {
            var go = true
            while (go) {
                // Otherwise elements can arrive in any order; the index comes from the addElement
                // order.
                val index: Int = dec.decodeElementIndex(this.descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        go = false
                    }

                    0 -> {
                        status = dec.decodeStringElement(this.descriptor, 0)
                        // Bit 0x1 marks status; if it never appears, status stays null.
                        unknownField = unknownField or 0x00000001
                    }

                    1 -> {
                        // Bit 0x2 marks threshold_time; if it never appears, thresholdTime stays
                        // 0.
                        thresholdTime = dec.decodeLongElement(this.descriptor, 1)
                        unknownField = unknownField or 0x00000002
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(this.descriptor)
        // The mask tells the constructor which fields were read, e.g. 0x1 means threshold_time was
        // missing.
        return ServerInstructionSet.ReplayDetection(unknownField, status, thresholdTime)
    }

    override fun serialize(encoder: Encoder, value: ServerInstructionSet.ReplayDetection) {
        val enc = encoder.beginStructure(this.descriptor)
        // Both fields are always written, in index order.
        enc.encodeStringElement(this.descriptor, 0, value.status)
        enc.encodeLongElement(this.descriptor, 1, value.thresholdTime)
        enc.endStructure(descriptor)
    }
}
