/*
 * Converts MobileRiskModelResponse to and from a structure with one required element, data, whose
 * contents ModelsSerializer handles. deserialize opens the structure and reads the element either
 * in fixed order or by index. It then closes the structure and builds the response from the value
 * and a bit mask of what was read. serialize writes the same single element.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MobileRiskModelResponseSerializer : GeneratedSerializer<MobileRiskModelResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mobile_risk_model_response", this, 1).also {
        it.addElement("data", false)
    }
    
    override  fun childSerializers(): Array<KSerializer<*>> = arrayOf(ModelsSerializer)
    
    override  fun deserialize(decoder: Decoder): MobileRiskModelResponse {
        val decode: CompositeDecoder = decoder.beginStructure(descriptor)
        var value0: ModelsPayload? = null
        // Bit mask of the elements that were read
        var seen = 0
        // Sequential mode means the format yields every element in descriptor order, so element 0
        // is read directly and marked present.
        if (decode.decodeSequentially()) {
            value0 = decode.decodeSerializableElement(descriptor, 0, ModelsSerializer, null)
            seen = 1
        } else {
            var done = true
            // Loops until DECODE_DONE clears the flag, and any index other than 0 throws
            // UnknownFieldException.
            while (done) {
                val elementIndex = decode.decodeElementIndex(descriptor)
                when (elementIndex) {
                    CompositeDecoder.DECODE_DONE -> done = false
                    0 -> {
                        // Passes the value already read as the previous value in case data appears
                        // more than once.
                        value0 = decode.decodeSerializableElement(descriptor, 0, ModelsSerializer, value0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        decode.endStructure(descriptor)
        return MobileRiskModelResponse(seen, value0)
    }
    
    override  fun serialize(encoder: Encoder, value: MobileRiskModelResponse) {
        with(encoder.beginStructure(descriptor)) {
            encodeSerializableElement(descriptor, 0, ModelsSerializer, value.data)
            endStructure(descriptor)
        }
    }
}
