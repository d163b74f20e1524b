/*
 * kotlinx.serialization serializer for ItemListData, whose only element is a required "items"
 * list. Both directions take the list serializer from ItemListData.childSerializers, so the
 * element format is decided there. deserialize keeps a seen mask and hands it to the ItemListData
 * constructor together with the decoded list.
 */
package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CustomerMessagesDataSerializer : GeneratedSerializer<ItemListData> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.belnevio.sse.models.CustomerMessages.Data",
            this,
            1
        ).apply {
            addElement("items", false)
        }

    /**
     * Reuses the first entry of ItemListData's own child serializers, so this serializer and the
     * data class encode the list the same way.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ItemListData.childSerializers()[0])

    override fun deserialize(decoder: Decoder): ItemListData {
        val descriptor = this.descriptor
        val decoder2 = decoder.beginStructure(descriptor)
        val childSerializers = ItemListData.childSerializers()
        // Bit 0 is set once "items" has been read
        var seenMask = 1
        var _items: List<*>? = null
        // Formats that decode sequentially supply element 0 directly, so no index loop is needed
        // and the mask stays at its initial value.
        if (decoder2.decodeSequentially()) {
            _items = decoder2.decodeSerializableElement(
                descriptor, 0, childSerializers[0] as DeserializationStrategy<List<*>?>, null
            )
        } else {
            // Reset here, so input that never contains "items" reaches the constructor with mask 0
            // and a null list.
            seenMask = 0
            var continueLoop = true
            while (continueLoop) {
                val index = decoder2.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        // -1 is the decoder's end-of-structure index.
                        continueLoop = false
                    }
                    0 -> {
                        // A repeated "items" key passes the earlier list as the old value, so the
                        // format may merge into it instead of starting fresh.
                        _items = decoder2.decodeSerializableElement(
                            descriptor, 0, childSerializers[0] as DeserializationStrategy<List<*>?>, _items
                        )
                        seenMask = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder2.endStructure(descriptor)
        return ItemListData(
            seenMask,
            _items
        )
    }

    override fun serialize(encoder: Encoder, value: ItemListData) {
        val descriptor = this.descriptor
        val encoder2 = encoder.beginStructure(descriptor)
        val childSerializers = ItemListData.childSerializers()
        // items is always written at index 0, with no check for a default value.
        encoder2.encodeSerializableElement(
            descriptor, 0, childSerializers[0] as SerializationStrategy<Any?>, value.items
        )
        encoder2.endStructure(descriptor)
    }
}
