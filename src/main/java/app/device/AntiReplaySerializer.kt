/*
 * Converts AntiReplay values to and from a two-element structure: messageId as a string at index 0
 * and messageTs as a long at index 1. Decoding collects both fields and a bit mask of which ones
 * arrived, then passes all three to the AntiReplay constructor. Encoding hands the element writes
 * to AntiReplay.writeSelf inside one beginStructure and endStructure pair.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object AntiReplaySerializer : GeneratedSerializer<AntiReplay> {

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.AntiReplay", this, 2).apply {
		addElement("messageId", false)
		addElement("messageTs", false)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Long.serializer())

	override fun deserialize(decoder: Decoder): AntiReplay {
		var messageId: String? = null
		var messageTs: Long = 0L
		// Bit mask of the elements that were read
		var seen = 0

		decoder.beginStructure(descriptor).run {
			if (decodeSequentially()) {
				messageId = decodeStringElement(descriptor, 0)
				messageTs = decodeLongElement(descriptor, 1)
				// The sequential path reads every element in index order, so both bits are set at
				// once.
				seen = 3
			} else {
				var reading = true
				while (reading) {
					when (val index = decodeElementIndex(descriptor)) {
						0 -> {
							messageId = decodeStringElement(descriptor, 0)
							seen = seen or 1
						}

						1 -> {
							messageTs = decodeLongElement(descriptor, 1)
							seen = seen or 2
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

		// Bit 1 marks messageId and bit 2 marks messageTs, so input holding only messageTs yields
		// seen 2, a null messageId and the read timestamp.
		return AntiReplay(seen, messageId, messageTs)
	}

	override fun serialize(encoder: Encoder, value: AntiReplay) = encoder.beginStructure(descriptor).run {
		AntiReplay.writeSelf(value, this, descriptor)
		endStructure(descriptor)
	}
}
