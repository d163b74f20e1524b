/*
 * Reads and writes registration response Data with kotlinx.serialization: a required signature
 * list and an optional, nullable risk model response. The descriptor fixes element order, which
 * both the child serializers and the decode indexes follow. Decoding records which fields arrived
 * in a bit mask that is passed to the Data constructor, while encoding is handed to
 * Data.writeSelf.
 */
package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RegistrationResponseDataSerializer : GeneratedSerializer<Data> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.RegistrationResponse.Data", this, 2).apply {
            // Index 0. The flag false marks it as not optional, so input is expected to contain
            // it.
            addElement("signature_lists", false)
            // Index 1. The flag true marks it as optional, so input may leave it out.
            addElement("mobile_risk_model_response", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Data.childSerializers()[0],
            MobileRiskModelResponseSerializer.nullable
        )
    }

    @Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Data {
        val descriptor = descriptor
        val output = decoder.beginStructure(descriptor)
        val serializers = Data.childSerializers()
        var signatureLists: List<Any?>? = null
        // Bit mask of the properties that were read
        var seen = 0
        var riskModelResponse: MobileRiskModelResponse? = null
        // Sequential formats supply every element in descriptor order, so each field is read once
        // and the mask becomes 3, meaning bits 1 and 2 are set.
        if (output.decodeSequentially()) {
            signatureLists = output.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<Any?>>, null)
            riskModelResponse = output.decodeNullableSerializableElement(descriptor, 1, MobileRiskModelResponseSerializer, null)
            seen = 3
        } else {
            var reading = true
            while (reading) {
                // -1 ends the object and any index other than 0 or 1 throws. Each field's current
                // value is passed back in, so a repeated key is decoded against the earlier value.
                when (val index = output.decodeElementIndex(descriptor)) {
                    -1 -> reading = false
                    0 -> {
                        signatureLists = output.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<Any?>>, signatureLists)
                        seen = seen or 1
                    }
                    1 -> {
                        riskModelResponse = output.decodeNullableSerializableElement(descriptor, 1, MobileRiskModelResponseSerializer, riskModelResponse)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        output.endStructure(descriptor)
        // For example, input with only signature_lists gives seen = 1 and a null risk model.
        return Data(seen, signatureLists, riskModelResponse)
    }

    override fun serialize(encoder: Encoder, value: Data) {
        val serialDescriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        // Fields are written between beginStructure and endStructure, which must stay paired.
        Data.writeSelf(value, output, serialDescriptor)
        output.endStructure(serialDescriptor)
    }
}
