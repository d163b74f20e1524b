/*
 * Reads and writes EmptyPayload as a structure named "unregister" with no elements. Decoding
 * accepts only an empty structure and returns a new EmptyPayload. Encoding opens the structure,
 * lets EmptyPayload's write$Self fill it, then closes it.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UnregisterRequestSerializer : GeneratedSerializer<EmptyPayload> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("unregister", this, 0)

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }

    override fun deserialize(decoder: Decoder): EmptyPayload {
        val d = decoder.beginStructure(descriptor)
        // Outside sequential mode, any index before DECODE_DONE names a field that this
        // zero-element descriptor lacks, so decoding fails with UnknownFieldException.
        if (!d.decodeSequentially()) {
            while (true) {
                val index = d.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                throw UnknownFieldException(index)
            }
        }
        d.endStructure(descriptor)
        return EmptyPayload()
    }

    override fun serialize(encoder: Encoder, value: EmptyPayload) {
        val e = encoder.beginStructure(descriptor)
        // write$Self receives the same descriptor that beginStructure opened.
        EmptyPayload.`write$Self`(value, e, descriptor)
        e.endStructure(descriptor)
    }
}
