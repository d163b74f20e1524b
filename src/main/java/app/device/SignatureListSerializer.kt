/*
 * Maps SignatureList to and from a structure with one element, data, that is decoded through
 * SignatureDataSerializer. Decoding reads data sequentially or by index. It then hands
 * SignatureList a seen flag, 1 if data appeared and 0 if not, together with the value.
 * Serialization delegates the element to SignatureList.writeSelf between begin and end of the
 * structure.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SignatureListSerializer : GeneratedSerializer<SignatureList> {
    
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("signature_list", this, 1).apply {
        addElement("data", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SignatureDataSerializer)

    override fun deserialize(decoder: Decoder): SignatureList {
        val desc = descriptor
        val dec = decoder.beginStructure(desc)
        var data: SignatureData? = null
        var seen = 0
        if (dec.decodeSequentially()) {
            data = dec.decodeSerializableElement(desc, 0, SignatureDataSerializer, null)
            seen = 1
        } else {
            while (true) {
                val i = dec.decodeElementIndex(desc)
                if (i == -1) break
                if (i != 0) throw UnknownFieldException(i)
                // The previous data is passed as the old value, so a repeated element can build on
                // the earlier one. The sequential branch has no earlier value and passes null.
                data = dec.decodeSerializableElement(desc, 0, SignatureDataSerializer, data)
                seen = 1
            }
        }
        dec.endStructure(desc)
        // An absent data is not rejected here. The constructor receives seen 0 and a null data.
        return SignatureList(seen, data)
    }

    override fun serialize(encoder: Encoder, value: SignatureList) {
        val desc = descriptor
        val enc = encoder.beginStructure(desc)
        SignatureList.writeSelf(value, enc, desc)
        enc.endStructure(desc)
    }
}
