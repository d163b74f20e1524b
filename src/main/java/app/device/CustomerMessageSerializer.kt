/*
 * Hand-written kotlinx.serialization serializer for CustomerMessage, with a required "type"
 * string, a required "data" object and an optional, nullable "priority". The element indices 0, 1
 * and 2 in descriptor and childSerializers must stay in the same order that deserialize and
 * serialize use. deserialize records each field it reads as one bit in a mask: 1 for type, 2 for
 * data and 4 for priority. It then rejects input that lacks a required field and chooses a
 * constructor so that an absent priority keeps the class default.
 */
package app.device

import com.belnevio.sse.models.CustomerMessage
import com.belnevio.sse.models.CustomerMessageData
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CustomerMessageSerializer : GeneratedSerializer<CustomerMessage> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.belnevio.sse.models.CustomerMessage") {
            element("type", String.serializer().descriptor)
            element("data", CustomerMessageData.serializer().descriptor)
            element("priority", String.serializer().nullable.descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), CustomerMessageData.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): CustomerMessage {
        val composite = decoder.beginStructure(descriptor)
        var seen: Int
        var type: String? = null
        var data: CustomerMessageData? = null
        var priority: String? = null
        // When the format promises all elements in order, the three fields are read directly. seen
        // becomes 7, which is 1|2|4, meaning every field is present.
        if (composite.decodeSequentially()) {
            type = composite.decodeStringElement(descriptor, 0)
            data = composite.decodeSerializableElement(descriptor, 1, CustomerMessageData.serializer(), null)
            priority = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            seen = 7
        } else {
            seen = 0
            var reading = true
            while (reading) {
                // Otherwise elements may come in any order and each sets its own bit. For example,
                // JSON {"data":{…},"type":"x"} moves seen from 2 to 3.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        type = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The value read so far is passed as the previous value, so the decoder
                        // receives it if "data" appears more than once.
                        data = composite.decodeSerializableElement(descriptor, 1, CustomerMessageData.serializer(), data)
                        seen = seen or 2
                    }
                    2 -> {
                        priority = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), priority)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // "type" and "data" are required; "priority" falls back to its default when absent
        if ((seen and 3) != 3) {
            // Reports the fields that are missing from the required mask 3. For example, seen = 1
            // means "data" is absent.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // If bit 4 is unset, the two-argument constructor lets CustomerMessage apply its own
        // default. An explicit JSON null still reaches the three-argument constructor as null.
        return if ((seen and 4) == 0) {
            CustomerMessage(type!!, data!!)
        } else {
            CustomerMessage(type!!, data!!, priority)
        }
    }

    override fun serialize(encoder: Encoder, value: CustomerMessage) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.type)
        composite.encodeSerializableElement(descriptor, 1, CustomerMessageData.serializer(), value.data)
        // A null priority is left out unless the format is configured to encode defaults. A
        // non-null priority is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.priority != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.priority)
        }
        composite.endStructure(descriptor)
    }
}
