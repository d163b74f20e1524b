/*
 * Encodes and decodes MLScoringLog as a two-element structure: a string "type" at index 0 and an
 * MLScoring "data" at index 1. Serializing opens the structure, lets MLScoringLog.writeSelf write
 * the elements, then closes it. Deserializing reads the elements and records in a bit mask which
 * ones were seen, and the MLScoringLog constructor receives that mask.
 */
package app.device

import com.belnevio.MLScoring
import com.belnevio.MLScoringLog
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object MLScoringLogSerializer : GeneratedSerializer<MLScoringLog> {
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, MLScoringSerializer)
    }

    override fun serialize(encoder: Encoder, value: MLScoringLog) {
        val output = encoder.beginStructure(descriptor)
        MLScoringLog.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MLScoringLog {
        val input = decoder.beginStructure(descriptor)
        val result: MLScoring?
        var type: String? = null
        var mask = 0
        // In sequential mode both elements arrive in declaration order without indices, so both
        // count as present and the mask is 3 (bits 0 and 1).
        if (input.decodeSequentially()) {
            type = input.decodeStringElement(descriptor, 0)
            result = input.decodeSerializableElement(
                descriptor, 1, MLScoringSerializer, null,
            )
            mask = 3
        } else {
            var event: MLScoring? = null
            var more = true
            while (more) {
                // Otherwise indices come in any order and each one sets its own bit; for example,
                // only "type" present gives a mask of 1.
                when (val idx = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> more = false
                    0 -> { type = input.decodeStringElement(descriptor, 0); mask = mask or 1 }
                    1 -> {
                        // The earlier event goes in as previousValue, so the serializer sees it if
                        // index 1 repeats.
                        event = input.decodeSerializableElement(
                            descriptor, 1, MLScoringSerializer, event,
                        )
                        mask = mask or 2
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
            result = event
        }
        input.endStructure(descriptor)
        return MLScoringLog(mask, type, result)
    }

    /**
     * The order of the elements fixes indices 0 and 1, and false marks both as required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.MLScoringLog", this, 2).apply {
            addElement("type", false)
            addElement("data", false)
        }
}
