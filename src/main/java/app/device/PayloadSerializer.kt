/*
 * Serializer for EncryptedPayload2 with three required elements: a string encryptedBody, plus
 * header and integrity objects handled by their own serializers. Decoding fills local slots and
 * records each element it reads in a bit mask, then passes the mask and values to the
 * EncryptedPayload2 constructor. Encoding hands the field writes to EncryptedPayload2's
 * write$Self, between beginStructure and endStructure.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PayloadSerializer : GeneratedSerializer<EncryptedPayload2> {
    /**
     * The order of these elements fixes indices 0, 1 and 2, which deserialize and childSerializers
     * rely on; none is marked optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.Payload", this, 3).apply {
        addElement("encryptedBody", false)
        addElement("header", false)
        addElement("integrity", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), PayloadHeaderSerializer, IntegrityPayloadSerializer)
    }

    override fun deserialize(decoder: Decoder): EncryptedPayload2 {
        // bit mask of the fields that were read
        var i = 0
        var persisted0: String? = null
        var persisted1: Header? = null
        var persisted2: Integrity? = null
        var z = true
        val beginStructure = decoder.beginStructure(descriptor)
        // A sequential decoder supplies elements in declaration order, so all three are read
        // directly and the mask is set to 7 (1|2|4).
        if (beginStructure.decodeSequentially()) {
            persisted0 = beginStructure.decodeStringElement(descriptor, 0)
            persisted1 = beginStructure.decodeSerializableElement(descriptor, 1, PayloadHeaderSerializer, null)
            persisted2 = beginStructure.decodeSerializableElement(descriptor, 2, IntegrityPayloadSerializer, null)
            i = 7
        } else {
            // Otherwise elements may come in any order until decodeElementIndex returns -1. A
            // repeated index overwrites the earlier value, and the earlier object is passed in as
            // the previous value.
            while (z) {
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                if (decodeElementIndex == -1) {
                    z = false
                } else if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            throw UnknownFieldException(decodeElementIndex)
                        }
                        persisted2 = beginStructure.decodeSerializableElement(descriptor, 2, IntegrityPayloadSerializer, persisted2)
                        i = i or 4
                    } else {
                        persisted1 = beginStructure.decodeSerializableElement(descriptor, 1, PayloadHeaderSerializer, persisted1)
                        i = i or 2
                    }
                } else {
                    persisted0 = beginStructure.decodeStringElement(descriptor, 0)
                    i = i or 1
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // The constructor gets the mask together with values that may be null. For example, input
        // carrying only encryptedBody and integrity gives a mask of 5 (1|4).
        return EncryptedPayload2(i, persisted0, persisted1, persisted2)
    }

    override fun serialize(encoder: Encoder, obj: EncryptedPayload2) {
        val beginStructure = encoder.beginStructure(descriptor)
        EncryptedPayload2.`write$Self`(obj, beginStructure, descriptor)
        beginStructure.endStructure(descriptor)
    }
}
