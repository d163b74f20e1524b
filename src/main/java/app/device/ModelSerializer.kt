/*
 * A kotlinx.serialization serializer for ModelData, whose structure is named "model" and holds the
 * single element "models". Decoding reads that element either sequentially or by index lookup and
 * hands a presence bitmask to ModelData's constructor. Encoding lets ModelData.writeSelf write the
 * fields between beginStructure and endStructure.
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
object ModelSerializer : GeneratedSerializer<ModelData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("model", this, 1).apply {
        addElement("models", false)
    }

    /**
     * Uses the first of ModelData's child serializers, the same one used below to decode models.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ModelData.childSerializers().first())

    override fun deserialize(decoder: Decoder): ModelData {
        var models: List<LogCollectionResults>? = null
        // bitmask of the elements that were present in the input
        var seenFields = 1
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers = ModelData.childSerializers()
        // In sequential mode the format delivers elements in declaration order, so element 0 is
        // read directly and counted as present.
        if (composite.decodeSequentially()) {
            models = composite.decodeSerializableElement(descriptor, 0, serializers[0], null) as List<LogCollectionResults>?
        } else {
            // Reset so that the bitmask marks models only if the input actually contains it.
            seenFields = 0
            var loop = true
            while (loop) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        // Passing the earlier models lets the decoder merge with it when the key
                        // appears more than once.
                        models = composite.decodeSerializableElement(descriptor, 0, serializers[0], models) as List<LogCollectionResults>?
                        seenFields = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // seenFields is 1 when models was read and 0 otherwise, so an empty input object gives
        // ModelData(0, null).
        return ModelData(seenFields, models)
    }

    override fun serialize(encoder: Encoder, value: ModelData) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        ModelData.writeSelf(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
