/*
 * Serializes AmdApplicationObject as a structure named "android_message_digest" with one required
 * element, "data", handled by AmdDataSerializer. Decoding supports both sequential formats and
 * index-driven formats. Encoding delegates field writing to AmdApplicationObject.writeSelf between
 * beginStructure and endStructure.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MessageDigestSerializer : GeneratedSerializer<AmdApplicationObject> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("android_message_digest", this, 1)
        serialDescriptor.addElement("data", false)
        this.descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(AmdDataSerializer)
    }

    override fun deserialize(decoder: Decoder): AmdApplicationObject {
        val compositeDecoder = decoder.beginStructure(this.descriptor)

        var data: AmdData? = null
        // seen is a presence bitmask passed to the constructor, where bit 0 means data was read;
        // sequential mode assumes it was.
        var seen = 1
        if (compositeDecoder.decodeSequentially()) {
            data = compositeDecoder.decodeSerializableElement(this.descriptor, 0, AmdDataSerializer, null)
        } else {
            // Index mode starts with nothing seen, so a structure without "data" passes 0 to the
            // constructor.
            seen = 0
            var flag = true
            while (flag) {
                // -1 ends the structure; 0 is the only known element, so any other index throws
                // UnknownFieldException.
                val index = compositeDecoder.decodeElementIndex(this.descriptor)
                if (index == -1) {
                    flag = false
                } else {
                    if (index != 0) {
                        throw UnknownFieldException(index)
                    }

                    // Passing the earlier data as the old value lets a repeated "data" key merge
                    // with or replace it, as the format decides.
                    data = compositeDecoder.decodeSerializableElement(this.descriptor, 0, AmdDataSerializer, data)
                    seen = 1
                }
            }
        }

        // Called only after every element is read, so the format can consume the structure's
        // closing.
        compositeDecoder.endStructure(this.descriptor)
        return AmdApplicationObject(seen, data)
    }

    override fun serialize(encoder: Encoder, value: AmdApplicationObject) {
        val compositeEncoder = encoder.beginStructure(this.descriptor)
        AmdApplicationObject.writeSelf(value, compositeEncoder, this.descriptor)
        compositeEncoder.endStructure(this.descriptor)
    }

    /**
     * The type has no type parameters, so the inherited default is kept.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
