/*
 * Converts InAuthenticateMessage to and from any kotlinx.serialization format as an eight-element
 * structure. The descriptor fixes each element's name, index and optionality, and childSerializers
 * lists one serializer per index in that same order. Decoding fills locals and a bitmask of the
 * indices it read, then passes both to the InAuthenticateMessage constructor. Encoding opens the
 * structure and leaves the writing of fields to InAuthenticateMessage.write.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.sse.models.CustomerMessage
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object InAuthenticateMessageSerializer : GeneratedSerializer<InAuthenticateMessage> {
    /**
     * Element indices follow the addElement order below, and the count argument 8 must equal the
     * number of elements added.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.belnevio.InAuthenticateMessage", this, 8
    ).apply {
        // The boolean marks an element optional: messageId and message are required, while ts and
        // the five string fields may be absent from input.
        addElement("messageId", false)
        addElement("ts", true)
        addElement("message", false)
        addElement("type", true)
        addElement("date", true)
        addElement("contentType", true)
        addElement("confirmationID", true)
        addElement("priority", true)
    }

    /**
     * Position i here is the serializer for descriptor element i, so reordering one list without
     * the other gives elements the wrong types.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Long.serializer(),
            CustomerMessageSerializer,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): InAuthenticateMessage {
        val serialDesc = descriptor
        val compositeDecoder = decoder.beginStructure(serialDesc)
        // Bit i is set once element i is read; for input holding only messageId and message, flags
        // ends as 0b101, which is 5.
        var flags = 0
        var messageId: String? = null
        // Stays 0 when ts is absent, because the decode loop never assigns it.
        var ts: Long = 0L
        var message: CustomerMessage? = null
        var type: String? = null
        var date: String? = null
        var contentType: String? = null
        var confirmationID: String? = null
        var priority: String? = null
        // Formats that promise every element in index order are read straight through, with no
        // index lookups.
        if (compositeDecoder.decodeSequentially()) {
            messageId = compositeDecoder.decodeStringElement(serialDesc, 0)
            ts = compositeDecoder.decodeLongElement(serialDesc, 1)
            message = compositeDecoder.decodeSerializableElement(serialDesc, 2, CustomerMessageSerializer, null)
            type = compositeDecoder.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), null)
            date = compositeDecoder.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), null)
            contentType = compositeDecoder.decodeNullableSerializableElement(serialDesc, 5, String.serializer(), null)
            confirmationID = compositeDecoder.decodeNullableSerializableElement(serialDesc, 6, String.serializer(), null)
            priority = compositeDecoder.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), null)
            // All eight bits are set, which is 255, because the sequential path reads every
            // element.
            flags = 0b11111111
        } else {
            var done = false
            while (!done) {
                // Elements may arrive in any order, and if one repeats, its previous value is
                // handed back to the decoder as the old value.
                when (val elementIndex = compositeDecoder.decodeElementIndex(serialDesc)) {
                    -1 -> done = true
                    0 -> {
                        messageId = compositeDecoder.decodeStringElement(serialDesc, 0)
                        flags = flags or 0b1
                    }
                    1 -> {
                        ts = compositeDecoder.decodeLongElement(serialDesc, 1)
                        flags = flags or 0b10
                    }
                    2 -> {
                        message = compositeDecoder.decodeSerializableElement(serialDesc, 2, CustomerMessageSerializer, message)
                        flags = flags or 0b100
                    }
                    3 -> {
                        type = compositeDecoder.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), type)
                        flags = flags or 0b1000
                    }
                    4 -> {
                        date = compositeDecoder.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), date)
                        flags = flags or 0b10000
                    }
                    5 -> {
                        contentType = compositeDecoder.decodeNullableSerializableElement(serialDesc, 5, String.serializer(), contentType)
                        flags = flags or 0b100000
                    }
                    6 -> {
                        confirmationID = compositeDecoder.decodeNullableSerializableElement(serialDesc, 6, String.serializer(), confirmationID)
                        flags = flags or 0b1000000
                    }
                    7 -> {
                        priority = compositeDecoder.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), priority)
                        flags = flags or 0b10000000
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        // Must follow the last element read, so the decoder can close the structure.
        compositeDecoder.endStructure(serialDesc)
        // flags is passed along with the values, so elements that were absent can be told apart
        // from ones decoded as null or 0.
        return InAuthenticateMessage(flags, messageId, ts, message, type, date, contentType, confirmationID, priority)
    }

    override fun serialize(encoder: Encoder, value: InAuthenticateMessage) {
        val serialDesc = descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)
        // Writing the fields is left to InAuthenticateMessage.write, which must run between
        // beginStructure and endStructure.
        InAuthenticateMessage.write(value, compositeEncoder, serialDesc)
        compositeEncoder.endStructure(serialDesc)
    }
}
