/*
 * Reads and writes CustomerMessagesGet as a structure named "customer_messages_get" with one
 * optional, nullable "data" element decoded by UniqueIdDataSerializer. Deserialize records whether
 * "data" appeared in a bit mask and passes that mask with the value to the CustomerMessagesGet
 * constructor. Serialize leaves the writing of fields to CustomerMessagesGet.writeSelf.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@InternalSerializationApi
object CustomerMessagesGetSerializer : GeneratedSerializer<CustomerMessagesGet> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("customer_messages_get", this, 1).apply {
            addElement("data", isOptional = true)
        }

    /**
     * The order of entries must match the element indices in the descriptor, so entry 0 is the
     * nullable UniqueId serializer for "data".
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UniqueIdDataSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): CustomerMessagesGet {
        var data: UniqueId? = null
        // bit mask of the elements that were present in the input
        var seen = 1
        val inputStructure = decoder.beginStructure(descriptor)
        if (inputStructure.decodeSequentially()) {
            data = inputStructure.decodeNullableSerializableElement(descriptor, 0, UniqueIdDataSerializer, null)
        } else {
            // In the indexed path, "data" may be missing, so the mask starts empty and is only set
            // when index 0 is read.
            seen = 0
            loop@ while (true) {
                // An index of -1 means the decoder has no more elements; any index other than 0 or
                // -1 is rejected.
                when (val i = inputStructure.decodeElementIndex(descriptor)) {
                    0 -> {
                        // Passing the current data as the previous value lets the decoder merge
                        // with it if "data" appears more than once.
                        data = inputStructure.decodeNullableSerializableElement(descriptor, 0, UniqueIdDataSerializer, data)
                        seen = 1
                    }
                    -1 -> break@loop
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // Ends the structure only after all elements are consumed, which finishes decoding this
        // object.
        inputStructure.endStructure(descriptor)
        return CustomerMessagesGet(seen, data)
    }

    override fun serialize(encoder: Encoder, value: CustomerMessagesGet) {
        val outputStructure = encoder.beginStructure(descriptor)
        CustomerMessagesGet.writeSelf(value, outputStructure, descriptor)
        outputStructure.endStructure(descriptor)
    }
}
