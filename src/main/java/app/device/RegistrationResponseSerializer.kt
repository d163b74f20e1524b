/*
 * Reads and writes a RegistrationResponse as a structure named "registration_response" with one
 * required element, "data", handled by RegistrationResponseDataSerializer. Decoding accepts both
 * sequential and indexed element order, rejects unknown indices, and fails if "data" never
 * appears.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RegistrationResponseSerializer : GeneratedSerializer<RegistrationResponse> {
    /**
     * The element index 0 added here must match the index used in deserialize and serialize, and
     * elementsCount must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "registration_response",
        generatedSerializer = RegistrationResponseSerializer,
        elementsCount = 1
    ).apply {
        addElement("data", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(RegistrationResponseDataSerializer)

    override fun deserialize(decoder: Decoder): RegistrationResponse {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        var data: SignatureListResponse? = null

        // A decoder that reports sequential decoding gives elements in declaration order, so
        // element 0 is read directly without asking for indices.
        if (compositeDecoder.decodeSequentially()) {
            data = compositeDecoder.decodeSerializableElement(descriptor, 0, RegistrationResponseDataSerializer, null)
        } else {
            var doneFlag = false
            while (!doneFlag) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> doneFlag = true
                    // Passing the earlier data as the old value lets a format merge repeated
                    // occurrences; any index other than 0 is an unknown field.
                    0 -> data = compositeDecoder.decodeSerializableElement(descriptor, index, RegistrationResponseDataSerializer, data)
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)

        // Element 0 is required, so input that carries no "data" element is rejected.
        return RegistrationResponse(data ?: throw SerializationException("Field 'data' is required for type with serial name 'registration_response', but it was missing"))
    }

    override fun serialize(encoder: Encoder, value: RegistrationResponse) {
        encoder.beginStructure(descriptor)
            .apply {
                encodeSerializableElement(descriptor, 0, RegistrationResponseDataSerializer, value.data)
            }.endStructure(descriptor)
    }
}
