/*
 * Maps AfaToken to and from a structure with one required string element, afa_token. Decoding
 * opens the structure, reads that element in one sequential pass or through an index loop, and
 * closes the structure before building AfaToken. Encoding opens the structure, lets
 * AfaToken.writeSelf emit the element, then closes it.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AfaTokenDataSerializer : GeneratedSerializer<AfaToken> {
   
    /**
     * Element index 0 is marked non-optional, so its absence is an error rather than a default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.AFATokenApplicationObject.Data", this, 1).apply {
        addElement("afa_token", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): AfaToken {
        val desc = descriptor
        val dec = decoder.beginStructure(desc)
        var token: String? = null
        var seen = 0
        // In sequential mode the format hands over elements in declaration order without indices.
        // Otherwise indices are read until -1, and any index other than 0 throws
        // UnknownFieldException.
        if (dec.decodeSequentially()) {
            token = dec.decodeStringElement(desc, 0)
            seen = 1
        } else {
            while (true) {
                val i = dec.decodeElementIndex(desc)
                if (i == -1) break
                if (i != 0) throw UnknownFieldException(i)
                // A repeated afa_token key overwrites the earlier value, so the last one wins.
                token = dec.decodeStringElement(desc, 0)
                seen = 1
            }
        }
        // endStructure follows the last element read and comes before the result is built.
        dec.endStructure(desc)
        // seen stays 0 when afa_token was absent, and token stays null; a missing afa_token is
        // rejected.
        return AfaToken(token ?: throw SerializationException("Field 'afa_token' is required"))
    }

    override fun serialize(encoder: Encoder, value: AfaToken) {
        val desc = descriptor
        val enc = encoder.beginStructure(desc)
        // writeSelf writes only the element; opening and closing the structure stays here.
        AfaToken.writeSelf(value, enc, desc)
        enc.endStructure(desc)
    }
}
