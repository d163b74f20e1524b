/*
 * Serializer for TokenEnvelope, written by hand in the plugin-generated style, with the serial
 * name "afa_token" and one element "data" encoded by AfaTokenDataSerializer. Decoding supports
 * both sequential and index-driven formats. It hands TokenEnvelope a bitmask of the elements seen
 * along with the value. Encoding always writes element 0.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object TokenEnvelopeSerializer : GeneratedSerializer<TokenEnvelope> {
    /**
     * There is a single element, and the false flag marks it as not optional in the descriptor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("afa_token", this, 1).apply {
        addElement("data", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(AfaTokenDataSerializer)

    override fun deserialize(decoder: Decoder): TokenEnvelope {
        val descriptor = TokenEnvelopeSerializer.descriptor
        val composite = decoder.beginStructure(descriptor)
        var data: AfaToken? = null
        // Bit 0 records whether the "data" element was read
        var seenMask = 1
        // Sequential mode means the format supplies every element in order, so the mask stays 1
        // and "data" counts as present.
        if (composite.decodeSequentially()) {
            data = composite.decodeSerializableElement(descriptor, 0, AfaTokenDataSerializer, data)
        } else {
            // In index mode nothing counts as seen until element 0 is read. The loop stops on -1
            // (decoding done), and any other index is rejected as an unknown field.
            seenMask = 0
            var decoding = true
            while (decoding) {
                val elementIndex = composite.decodeElementIndex(descriptor)
                if (elementIndex != -1) {
                    if (elementIndex != 0) throw UnknownFieldException(elementIndex)
                    data = composite.decodeSerializableElement(descriptor, 0, AfaTokenDataSerializer, data)
                    seenMask = 1
                } else {
                    decoding = false
                }
            }
        }
        composite.endStructure(descriptor)
        // If "data" never appeared, data is null and seenMask is 0. Both are passed on unchanged,
        // and this method raises no missing-field error itself.
        return TokenEnvelope(seenMask, data)
    }

    override fun serialize(encoder: Encoder, value: TokenEnvelope) {
        val descriptor = TokenEnvelopeSerializer.descriptor
        val composite = encoder.beginStructure(descriptor)
        // Element 0 is written on every call, with no check for defaults.
        composite.encodeSerializableElement(descriptor, 0, AfaTokenDataSerializer, value.data)
        composite.endStructure(descriptor)
    }
}
