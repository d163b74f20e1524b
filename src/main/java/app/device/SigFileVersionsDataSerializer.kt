/*
 * Serializes and deserializes VersionInfo2 as a structure of three required string fields:
 * latest_root_version, latest_malware_version and latest_log_config_version. deserialize gathers
 * the fields into locals, tracking which ones arrived in a bit mask. It then passes that mask with
 * the values to the VersionInfo2 constructor. serialize delegates the field writing to
 * VersionInfo2.writeSelf between beginStructure and endStructure.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object SigFileVersionsDataSerializer : GeneratedSerializer<VersionInfo2> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.SigFileVersions.Data", this, 3).apply {
            // The false flag marks the element as not optional; element indices 0, 1 and 2 follow
            // this order of addElement.
            addElement("latest_root_version", false)
            addElement("latest_malware_version", false)
            addElement("latest_log_config_version", false)
        }

    /**
     * One String serializer per element, in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): VersionInfo2 {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var string: String? = null
        var string2: String? = null
        var string3: String? = null
        // Bit mask of the elements that were read
        var seen = 0
        // In sequential mode the decoder supplies every element in order, so all three are read
        // and the mask is set to 7, binary 111.
        if (compositeDecoder.decodeSequentially()) {
            string = compositeDecoder.decodeStringElement(descriptor, 0)
            string2 = compositeDecoder.decodeStringElement(descriptor, 1)
            string3 = compositeDecoder.decodeStringElement(descriptor, 2)
            seen = 7
        } else {
            while (true) {
                val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
                // -1 is CompositeDecoder.DECODE_DONE, which ends the loop once the input has no
                // more elements.
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex == 0) {
                        string = compositeDecoder.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    } else if (decodeElementIndex == 1) {
                        string2 = compositeDecoder.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    } else if (decodeElementIndex == 2) {
                        string3 = compositeDecoder.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    } else {
                        // An index outside 0..2 is reported as an unknown field instead of being
                        // ignored.
                        throw UnknownFieldException(decodeElementIndex)
                    }
                } else {
                    break
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // For input holding only latest_root_version and latest_log_config_version, seen is 1 or 4
        // = 5 and string2 stays null.
        return VersionInfo2(seen, string, string2, string3)
    }

    override fun serialize(encoder: Encoder, value: VersionInfo2) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        VersionInfo2.writeSelf(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * No type parameters exist, so the default from GeneratedSerializer is returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        super.typeParametersSerializers()
}
