/*
 * kotlinx.serialization serializer for ServerInstructionSet.License, whose two fields,
 * entitlements and expiration_date, are both required. Decoding reads the fields either
 * sequentially or by element index. It records in a bit mask which fields arrived and passes that
 * mask to the License constructor together with the values. Encoding leaves the field writing to
 * License.writeSelf, between beginStructure and endStructure.
 */
package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object LicenseSerializer : GeneratedSerializer<ServerInstructionSet.License> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.ServerInstructionSet.License", this, 2).apply{
        addElement("entitlements", false)
        addElement("expiration_date", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor's element indices: index 0 uses License's own list
        // serializer and index 1 is a Long.
        return arrayOf(ServerInstructionSet.License.elementSerializers()[0], LongSerializer)
    }

    override fun deserialize(decoder: Decoder): ServerInstructionSet.License {
        var entitlements: List<String>? = null
        // Stays 0 if expiration_date never arrives; bit 2 of the mask records whether it was
        // actually read.
        var expirationDate = 0L
        // bit mask of the elements that were read
        var seenMask = 0
        val composite = decoder.beginStructure(descriptor)
        val serializers: Array<KSerializer<*>> = ServerInstructionSet.License.elementSerializers()
        // When the format guarantees that fields come in declaration order, both are read directly
        // and the mask is set to 3, meaning bits 1 and 2.
        if (composite.decodeSequentially()){
            entitlements = composite.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<String>>, null )
            expirationDate = composite.decodeLongElement(descriptor, 1)
            seenMask = 3
        } else {
            var reading = true
            while (reading){
                // Index -1 is the end-of-structure signal; any index other than 0 or 1 is rejected
                // as an unknown field.
                when( val index = composite.decodeElementIndex(descriptor)){
                    -1-> reading = false
                    0 -> {
                        seenMask = seenMask or 1
                        // The earlier value is passed in so that the format decides how a repeated
                        // entitlements field combines with it.
                        entitlements = composite.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<String>>, entitlements )
                    }
                    1 -> {
                        seenMask = seenMask or 2
                        expirationDate = composite.decodeLongElement(descriptor, 1)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // For example, input holding only entitlements leaves the mask at 1 and expirationDate at
        // 0.
        return ServerInstructionSet.License(seenMask, entitlements, expirationDate)
    }

    override fun serialize(encoder: Encoder, value: ServerInstructionSet.License) {
        val composite = encoder.beginStructure(descriptor)
        ServerInstructionSet.License.writeSelf(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

}
