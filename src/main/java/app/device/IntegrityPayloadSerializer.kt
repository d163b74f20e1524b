/*
 * Converts Integrity to and from a structure of three required string fields: signature,
 * messageAuthenticationCode and type. Decoding reads them either in fixed order or by index until
 * the decoder reports the end. Each field arrival sets one bit in a mask, and any missing bit
 * aborts decoding before the object is built. Encoding always writes all three in descriptor
 * order.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object IntegrityPayloadSerializer : GeneratedSerializer<Integrity> {
    /**
     * Element indices 0, 1 and 2 here must match the indices used in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.Payload.Integrity", this, 3)
        .apply {
            addElement("signature", false)
            addElement("messageAuthenticationCode", false)
            addElement("type", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer
        )

    override fun deserialize(decoder: Decoder): Integrity {
        // bit mask of the elements that were read
        var seen = 0
        var signature: String? = null
        var messageAuthenticationCode: String? = null
        var type: String? = null

        val composite = decoder.beginStructure(descriptor)
        // In sequential mode all three elements are read in order, so the mask is set straight to
        // 7, which is 1 | 2 | 4.
        if (composite.decodeSequentially()) {
            signature = composite.decodeStringElement(descriptor, 0)
            messageAuthenticationCode = composite.decodeStringElement(descriptor, 1)
            type = composite.decodeStringElement(descriptor, 2)
            seen = 7
        } else {
            var continueDecoding = true
            // Reading stops when decodeElementIndex returns -1, and any index other than 0 to 2
            // raises UnknownFieldException.
            while (continueDecoding) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        signature = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        messageAuthenticationCode = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        type = composite.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    -1 -> continueDecoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)

        // The mask shows which fields arrived; e.g. only signature and type gives 1 | 4
        // = 5.
        if (seen and 7 != 7) throwMissingFieldException(seen, 7, descriptor)
        // The non-null assertions hold because each field is assigned whenever its bit is set, and
        // all three bits were checked above.
        return Integrity(signature!!, messageAuthenticationCode!!, type!!)
    }

    /**
     * No element is skipped, because none of them is optional.
     */
    override fun serialize(encoder: Encoder, value: Integrity) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.signature)
        composite.encodeStringElement(descriptor, 1, value.messageAuthenticationCode)
        composite.encodeStringElement(descriptor, 2, value.type)
        composite.endStructure(descriptor)
    }
}
