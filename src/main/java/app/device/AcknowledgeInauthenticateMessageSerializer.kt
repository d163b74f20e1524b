/*
 * Serializes AcknowledgeMessage as a one-element structure named
 * "acknowledge_inauthenticate_message" whose required "data" field is handled by
 * AcknowledgeDataSerializer. Decoding runs inside beginStructure and endStructure, reads the field
 * sequentially or by index, then passes a seen-field mask and the value to the AcknowledgeMessage
 * constructor. Encoding hands field writing to AcknowledgeMessage.writeSelf.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AcknowledgeInauthenticateMessageSerializer : GeneratedSerializer<AcknowledgeMessage> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("acknowledge_inauthenticate_message", this, 1).apply {
            addElement("data", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            AcknowledgeDataSerializer
    )

    override fun deserialize(decoder: Decoder): AcknowledgeMessage {
        val desc = descriptor
        val inp: CompositeDecoder = decoder.beginStructure(desc)
        // Bit 0 is set once "data" has been read. A value of 0 reaches the constructor together
        // with a null value.
        var seen1 = 0
        var localdata: ConfirmationData2? = null
        // Sequential mode reads index 0 once, without asking for indices.
        if (inp.decodeSequentially()) { 
            localdata = inp.decodeSerializableElement(
                    desc, 0, AcknowledgeDataSerializer, localdata
            )
            seen1 = 1
        } else {
            var done1 = true
            while (done1) {
                val i = inp.decodeElementIndex(desc)
                // -1 means the decoder has no more elements and ends the loop. Index 0 fills data,
                // and any other index throws UnknownFieldException.
                when (i) {
                    -1 -> done1 = false
                    0 -> {
                        localdata = inp.decodeSerializableElement(
                                desc, 0, AcknowledgeDataSerializer, localdata
                        )
                        seen1 = seen1 or 1
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // The structure has to be closed before the message is built.
        inp.endStructure(desc)
        return AcknowledgeMessage(seen1, localdata)
    }

    override fun serialize(encoder: Encoder, obj: AcknowledgeMessage) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        AcknowledgeMessage.writeSelf(obj, output, desc)
        output.endStructure(desc)
    }
}
