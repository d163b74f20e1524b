/*
 * Converts ConfirmationData to and from a kotlinx.serialization structure of three required string
 * elements: type, confirmationId and message. Serializing hands the opened structure to the
 * class's own write$Self. Deserializing reads the elements either in fixed order or by index,
 * records each one in a bit mask, and builds the object only once all three bits are set.
 */
package app.device

import com.belnevio.sse.models.ConfirmationData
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

object ConfirmationDataSerializer : GeneratedSerializer<ConfirmationData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.belnevio.sse.models.ConfirmationData",
        generatedSerializer = ConfirmationDataSerializer,
        elementsCount = 3
    ).apply {
        // Indices 0, 1 and 2 follow this order and must match the indices used in deserialize and
        // the mask bits 1, 2 and 4.
        addElement(name = "type", isOptional = false)
        addElement(name = "confirmationId", isOptional = false)
        addElement(name = "message", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            StringSerializer, StringSerializer, StringSerializer
        )
    }

    override fun serialize(encoder: Encoder, value: ConfirmationData) {
        val compositeOutput = encoder.beginStructure(descriptor = descriptor)
        ConfirmationData.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor = descriptor)
    }

    override fun deserialize(decoder: Decoder): ConfirmationData {
        val compositeDecoder = decoder.beginStructure(descriptor = descriptor)
        var type: String? = null
        var confirmationId: String? = null
        var message: String? = null
        var seen = 0
        // When the format reports sequential decoding, it supplies every element in descriptor
        // order, so no indices are requested.
        if (compositeDecoder.decodeSequentially()) {
            type = compositeDecoder.decodeStringElement(descriptor, 0)
            confirmationId = compositeDecoder.decodeStringElement(descriptor, 1)
            message = compositeDecoder.decodeStringElement(descriptor, 2)
            // 7 is 1 or 2 or 4, which marks all three elements as present.
            seen = 7
        } else {
            var loop = true
            while (loop) {
                // Elements may arrive in any order, and a repeated index overwrites the earlier
                // value.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        type = compositeDecoder.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        confirmationId = compositeDecoder.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        message = compositeDecoder.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor = descriptor)
        // All three elements are required.
        if ((seen and 7) != 7) {
            // For example, if only type and message were read, seen is 5 and confirmationId is
            // reported as missing.
            throwMissingFieldException(seen, 7, descriptor)
        }
        // The assertions hold because each set bit means its variable was assigned a non-null
        // string.
        return ConfirmationData(type!!, confirmationId!!, message!!)
    }
}
