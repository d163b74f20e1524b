/*
 * Serializer for UbaToken, which has one required string element, uba_token. Decoding reads it
 * into a local slot and sets bit 1 of the mask once it is seen, then passes the mask and value to
 * the UbaToken constructor. Encoding hands the write to UbaToken's write$Self inside a single
 * structure.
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
object UbaTokenDataSerializer : GeneratedSerializer<UbaToken> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.UBATokenApplicationObject.Data", this, 1).apply {
        addElement("uba_token", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): UbaToken {
        // bit mask of the fields that were read
        var i = 0
        var persisted0: String? = null
        var z = true
        val beginStructure = decoder.beginStructure(descriptor)
        // A sequential decoder supplies the single element at index 0 directly, without being
        // asked for indices.
        if (beginStructure.decodeSequentially()) {
            persisted0 = beginStructure.decodeStringElement(descriptor, 0)
            i = 1
        } else {
            // The loop runs until -1. Index 0 is read, and a duplicate overwrites it; any other
            // index throws UnknownFieldException. If uba_token is absent, the mask stays 0 and the
            // value stays null.
            while (z) {
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                if (decodeElementIndex == -1) {
                    z = false
                } else if (decodeElementIndex != 0) {
                    throw UnknownFieldException(decodeElementIndex)
                } else {
                    persisted0 = beginStructure.decodeStringElement(descriptor, 0)
                    i = 1
                }
            }
        }
        // endStructure closes the structure opened by beginStructure, after every element has been
        // read.
        beginStructure.endStructure(descriptor)
        return UbaToken(i, persisted0)
    }

    override fun serialize(encoder: Encoder, obj: UbaToken) {
        val beginStructure = encoder.beginStructure(descriptor)
        UbaToken.`write$Self`(obj, beginStructure, descriptor)
        beginStructure.endStructure(descriptor)
    }
}
