/*
 * Converts MobileRiskModelRequest values to and from a structure with one element, data, which
 * ModelDataSerializer handles. Decoding reads that element, records in a one-bit mask whether it
 * was present, and passes both to the MobileRiskModelRequest constructor. Encoding hands the
 * element write to MobileRiskModelRequest.writeSelf between beginStructure and endStructure.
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
public object RiskModelRequestSerializer : GeneratedSerializer<MobileRiskModelRequest> {

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mobile_risk_model_request", this, 1).apply {
		addElement("data", false)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ModelDataSerializer)

	override fun deserialize(decoder: Decoder): MobileRiskModelRequest {
		var data: ModelData? = null
		// Bit mask of the elements that were read
		var seen = 1

		decoder.beginStructure(descriptor).run {
			if (decodeSequentially()) {
				// Sequential decoding supplies the element without an index lookup, so the mask
				// keeps its starting value of 1.
				data = decodeSerializableElement(descriptor, 0, ModelDataSerializer, null)
			} else {
				// The mask is reset here so that input without a data key ends with seen 0 and
				// data null.
				seen = 0
				var reading = true
				while (reading) {
					when (val index = decodeElementIndex(descriptor)) {
						0 -> {
							// The value read so far is passed as the previous one, so a repeated
							// data key is decoded with the earlier result handed to
							// ModelDataSerializer.
							data = decodeSerializableElement(descriptor, 0, ModelDataSerializer, data)
							seen = 1
						}

						CompositeDecoder.DECODE_DONE -> {
							reading = false
						}

						else -> {
							throw UnknownFieldException(index)
						}
					}
				}
			}
			endStructure(descriptor)
		}

		return MobileRiskModelRequest(seen, data)
	}

	override fun serialize(encoder: Encoder, value: MobileRiskModelRequest) = encoder.beginStructure(descriptor).run {
		MobileRiskModelRequest.writeSelf(value, this, this@RiskModelRequestSerializer.descriptor)
		endStructure(this@RiskModelRequestSerializer.descriptor)
	}
}
