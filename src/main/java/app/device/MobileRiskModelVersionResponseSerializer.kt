/*
 * Encodes and decodes MobileRiskModelVersionResponse as a structure named
 * mobile_risk_model_version_response that holds one required element, data, which ModelsSerializer
 * handles. Encoding hands the field writing to writeSelf. Decoding reads the element either in
 * sequence or by index, then passes a presence mask and the decoded payload to the response
 * constructor.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object MobileRiskModelVersionResponseSerializer : GeneratedSerializer<MobileRiskModelVersionResponse> {
    /**
     * The false flag marks data as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("mobile_risk_model_version_response", this, 1).apply {
            addElement("data", false)
        }

    override fun serialize(encoder: Encoder, value: MobileRiskModelVersionResponse) {
        val composite = encoder.beginStructure(descriptor)
        MobileRiskModelVersionResponse.writeSelf(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MobileRiskModelVersionResponse {
        val composite = decoder.beginStructure(descriptor)

        var elementData: ModelsPayload? = null
        // Bit 0 is set once the "data" element has been read
        var seenMask = 1

        if (composite.decodeSequentially()) {
            // In sequential mode the decoder supplies elements in order, so data is read directly
            // and the mask stays 1.
            elementData = composite.decodeSerializableElement(descriptor, 0, ModelsSerializer, null)
        } else {
            // In index mode the mask starts at 0 and becomes 1 only when data appears. If data is
            // absent, the constructor receives 0 and null.
            seenMask = 0
            loop@ while (true) {
                // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        elementData = composite.decodeSerializableElement(descriptor, 0, ModelsSerializer, elementData)
                        seenMask = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        return MobileRiskModelVersionResponse(seenMask, elementData)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ModelsSerializer
    )
}
