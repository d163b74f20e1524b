/*
 * Reads and writes ResponseDelta under the serial name "response_delta" as a structure with one
 * required element, "data", whose value is an UpdateDelta. The element is handled by
 * ResponseDeltaDataSerializer. deserialize reads it directly in sequential mode or through an
 * index loop, tracking with one bit whether it was seen, then builds ResponseDelta from that bit
 * and the value. serialize wraps ResponseDelta.writeSelf in beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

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
object ResponseDeltaSerializer : GeneratedSerializer<ResponseDelta> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("response_delta", this, 1).apply {
            // Required element at index 0. Its serializer must stay in step with childSerializers
            // and with both decode paths.
            addElement("data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ResponseDeltaDataSerializer)

    override fun deserialize(decoder: Decoder): ResponseDelta {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var data: UpdateDelta? = null
        // bit 0 marks that "data" was read
        var seen = 1
        if (input.decodeSequentially()) {
            data = input.decodeSerializableElement(desc, 0, ResponseDeltaDataSerializer, null)
        } else {
            seen = 0
            var reading = true
            while (reading) {
                when (val index = input.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        // Passing the current data as the old value lets a repeated "data" element
                        // be decoded against what was already read.
                        data = input.decodeSerializableElement(desc, 0, ResponseDeltaDataSerializer, data)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(desc)
        // If "data" never appears, seen is 0 and data is null when the constructor receives them.
        return ResponseDelta(seen, data)
    }

    override fun serialize(encoder: Encoder, value: ResponseDelta) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        ResponseDelta.writeSelf(value, output, desc)
        output.endStructure(desc)
    }
}
