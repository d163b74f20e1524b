package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for Integrity, whose three required string fields have indices 0, 1 and 2.
 */
object IntegrityPayloadSerializer : GeneratedSerializer<Integrity> {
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
        // Sequential mode means every element arrives in declaration order, so all three are read
        // and the mask becomes 7 (1 | 2 | 4).
        if (composite.decodeSequentially()) {
            signature = composite.decodeStringElement(descriptor, 0)
            messageAuthenticationCode = composite.decodeStringElement(descriptor, 1)
            type = composite.decodeStringElement(descriptor, 2)
            seen = 7
        } else {
            var continueDecoding = true
            while (continueDecoding) {
                // Indices follow the addElement order; -1 ends the structure, and any other index
                // is rejected.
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
        // Runs only after every element has been consumed, on both paths.
        composite.endStructure(descriptor)

        // The mask tells Integrity which fields arrived; e.g. only signature and type gives 1 | 4
        // = 5.
        return Integrity(seen, signature, messageAuthenticationCode, type)
    }

    override fun serialize(encoder: Encoder, value: Integrity) {
        val composite = encoder.beginStructure(descriptor)
        Integrity.write(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
