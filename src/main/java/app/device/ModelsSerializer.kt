/*
 * Converts ModelsPayload to and from a structure with one required element, models, a list of
 * LogSource. Both directions take that element's serializer from ModelsPayload.childSerializers at
 * index 0, and each read or write sits between beginStructure and endStructure on the same
 * descriptor.
 */
@file:OptIn(InternalSerializationApi::class)

package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ModelsSerializer : GeneratedSerializer<ModelsPayload> {
    /**
     * One element at index 0; the false flag marks it as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.Models", this, 1).apply {
            addElement("models", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ModelsPayload.childSerializers()[0])
    }

    override fun deserialize(decoder: Decoder): ModelsPayload {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        val children = ModelsPayload.childSerializers()
        // Bit mask of the elements read: bit 0 is set once models is decoded, and the mask goes to
        // the ModelsPayload constructor.
        var updateBit: Int
        var first: List<LogSource>? = null
        // Sequential mode means the format hands over elements in order, so index 0 is read once
        // without asking for indices.
        if (dec.decodeSequentially()) {
            first = dec.decodeSerializableElement(
                descriptor, 0, children[0] as DeserializationStrategy<Any?>, null
            ) as List<LogSource>?
            updateBit = 1
        } else {
            updateBit = 0
            var blockInt = true
            while (blockInt) {
                val decIndex = dec.decodeElementIndex(descriptor)
                // -1 is CompositeDecoder.DECODE_DONE. A repeated index 0 passes the previous list
                // in as the old value; any other index throws.
                when (decIndex) {
                    -1 -> blockInt = false
                    0 -> {
                        first = dec.decodeSerializableElement(
                            descriptor, 0, children[0] as DeserializationStrategy<Any?>, first
                        ) as List<LogSource>?
                        updateBit = 1
                    }
                    else -> throw UnknownFieldException(decIndex)
                }
            }
        }
        dec.endStructure(descriptor)
        // For input with no models key, updateBit stays 0 and first stays null.
        return ModelsPayload(updateBit, first)
    }

    override fun serialize(encoder: Encoder, value: ModelsPayload) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        ModelsPayload.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
