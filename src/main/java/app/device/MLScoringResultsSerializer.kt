/*
 * Converts MLScoringResults to and from a structure of seven elements. The descriptor names the
 * elements, childSerializers gives their types in the same index order, serialize hands the
 * writing to the class's writeSelf, and deserialize reads the elements either sequentially or by
 * index. The suppressions and opt-ins allow use of the library's internal generated-serializer
 * types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.device

import com.belnevio.MLScoringResults

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object MLScoringResultsSerializer : GeneratedSerializer<MLScoringResults> {
    /**
     * Element indices 0 to 6 must line up with childSerializers and with the indices used in
     * deserialize; only error at index 6 is marked optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.MLScoringResults", this, 7).apply {
            addElement("occurred_at", false)
            addElement("prediction_value", false)
            addElement("processing_time", false)
            addElement("model_id", false)
            addElement("model_version", false)
            addElement("event_type", false)
            addElement("error", true)
        }

    /**
     * Types by index are two strings, two ints, two strings, and then a nullable string for error.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val errorSerializer = StringSerializer.nullable
        return arrayOf(
            StringSerializer,
            StringSerializer,
            IntSerializer,
            IntSerializer,
            StringSerializer,
            StringSerializer,
            errorSerializer
        )
    }

    override fun serialize(encoder: Encoder, value: MLScoringResults) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Writing happens between beginStructure and endStructure, so the structure is closed
        // after the fields are written.
        MLScoringResults.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MLScoringResults {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Elements that are never read stay null or 0; which elements were actually read is
        // tracked separately in seen.
        var occurredAt: String? = null
        var predictionValue: String? = null
        var processingTime = 0
        var modelId = 0
        var modelVersion: String? = null
        var eventType: String? = null
        var error: String? = null
        // bit i is set once element i has been read
        var seen = 0
        // When the format guarantees every element in index order, each element is read once with
        // no index lookup and seen is set to 127, meaning all seven bits are set.
        if (input.decodeSequentially()) {
            occurredAt = input.decodeStringElement(descriptor, 0)
            predictionValue = input.decodeStringElement(descriptor, 1)
            processingTime = input.decodeIntElement(descriptor, 2)
            modelId = input.decodeIntElement(descriptor, 3)
            modelVersion = input.decodeStringElement(descriptor, 4)
            eventType = input.decodeStringElement(descriptor, 5)
            error = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
            seen = 127
        } else {
            var reading = true
            while (reading) {
                // Otherwise elements may arrive in any order or be absent; the loop runs until
                // DECODE_DONE, and any index outside 0 to 6 throws UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        occurredAt = input.decodeStringElement(descriptor, 0)
                        // Example: if only elements 0 and 2 arrive, seen ends as 1 or 4, which is
                        // 5.
                        seen = seen or 1
                    }
                    1 -> {
                        predictionValue = input.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        processingTime = input.decodeIntElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        modelId = input.decodeIntElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        modelVersion = input.decodeStringElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        eventType = input.decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        // The current error value is passed in as the previous value for this
                        // element.
                        error = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, error)
                        seen = seen or 0x40
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // The bitmask goes first, followed by all seven values, including any left at null or 0.
        return MLScoringResults(seen, occurredAt, predictionValue, processingTime, modelId, modelVersion, eventType, error)
    }
}
