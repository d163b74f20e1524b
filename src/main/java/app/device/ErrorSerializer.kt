/*
 * Decodes and encodes ErrorResponse as a structure with one nullable element, "data", read through
 * ErrorResponseDataSerializer. The decoder tracks whether that element arrived in a bit mask and
 * hands both to the ErrorResponse constructor. Encoding is left to ErrorResponse.write.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ErrorSerializer : GeneratedSerializer<ErrorResponse> {
    /**
     * Serial name "error" with exactly one element at index 0.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("error", this, 1)
        .apply {
            addElement("data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            ErrorResponseDataSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): ErrorResponse {
        // bit mask of the elements that were read
        var seen = 1
        var data: TypedPayload? = null

        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            data = composite.decodeNullableSerializableElement(descriptor, 0, ErrorResponseDataSerializer, null)
        } else {
            // In indexed mode the mask is reset and becomes 1 only if index 0 is seen, so absent
            // input yields seen 0 and data null.
            seen = 0
            var continueDecoding = true
            while (continueDecoding) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        // The value decoded so far is passed as the previous value, so a repeated
                        // "data" key is decoded against it.
                        data = composite.decodeNullableSerializableElement(descriptor, 0, ErrorResponseDataSerializer, data)
                        seen = 1
                    }
                    -1 -> continueDecoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)

        // There is no missing-field check here; the mask is given to the constructor as is.
        return ErrorResponse(seen, data)
    }

    override fun serialize(encoder: Encoder, value: ErrorResponse) {
        val composite = encoder.beginStructure(descriptor)
        ErrorResponse.write(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
