/*
 * Reads and writes AndroidMessageDigest as a three-element structure: a nullable name, a nullable
 * version code and a list of digest strings. The descriptor fixes the element names and indices 0
 * to 2, and both decode paths and the class's own element serializer table rely on that order.
 * Decoding collects each element into a local and records in a bit mask which ones were read. It
 * then hands the mask and the values to the class constructor, which can act on absent fields.
 * Encoding hands element writing to the class's writeSelf, between the start and end of the
 * structure.
 */
package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AndroidMessageDigestSerializer : GeneratedSerializer<AndroidMessageDigest> {
    /**
     * Element order here must match the indices used in deserialize and in the serializer array;
     * elementsCount of 3 matches the three addElement calls.
     */
    public override val descriptor: SerialDescriptor = run {
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            serialName = "com.belnevio.sse.models.appobjects.AmdApplicationObject.AndroidMessageDigest",
            generatedSerializer = this,
            elementsCount = 3,
        )

        serialDescriptor.addElement(name = "name", isOptional = false)
        serialDescriptor.addElement(name = "version_code", isOptional = false)
        serialDescriptor.addElement(name = "digests", isOptional = false)
        serialDescriptor
    }

    /**
     * Indices 0 and 1 use nullable string serializers; index 2 reuses the class's own list
     * serializer, so the children listed here match what decoding uses.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        (AndroidMessageDigest.elementSerializers())[2],
    )

    public override fun deserialize(decoder: Decoder): AndroidMessageDigest {
        val serialDescriptor: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        val kSerializerArray: Array<KSerializer<*>> = AndroidMessageDigest.elementSerializers()
        var name: String? = null
        var versionCode: String? = null
        var digests: List<String>? = null
        // Each bit marks an element that was read.
        var seen: Int = 0
        // When the format reports sequential decoding, all three elements are read in index order
        // without asking for indices, so every element counts as present.
        if (compositeDecoder.decodeSequentially()) {
            name = compositeDecoder.decodeNullableSerializableElement(
                descriptor = serialDescriptor,
                index = 0,
                deserializer = String.serializer(),
                previousValue = null,
            )
            versionCode = compositeDecoder.decodeNullableSerializableElement(
                descriptor = serialDescriptor,
                index = 1,
                deserializer = String.serializer(),
                previousValue = null,
            )
            digests = compositeDecoder.decodeSerializableElement(
                descriptor = serialDescriptor,
                index = 2,
                deserializer = kSerializerArray[2] as DeserializationStrategy<List<String>>,
                previousValue = null,
            )
            // 7 is bits 1, 2 and 4 together, marking all three elements as read.
            seen = 7
        } else {
            var reading: Boolean = true
            while (reading) {
                // -1 means the structure has no more elements; any index outside 0 to 2 raises
                // UnknownFieldException.
                val index: Int = compositeDecoder.decodeElementIndex(descriptor = serialDescriptor)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        // Passing the previous value lets a repeated key merge with or replace the
                        // earlier one, as the element serializer decides.
                        name = compositeDecoder.decodeNullableSerializableElement(
                            descriptor = serialDescriptor,
                            index = 0,
                            deserializer = String.serializer(),
                            previousValue = name,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        versionCode = compositeDecoder.decodeNullableSerializableElement(
                            descriptor = serialDescriptor,
                            index = 1,
                            deserializer = String.serializer(),
                            previousValue = versionCode,
                        )
                        seen = seen or 2
                    }
                    2 -> {
                        digests = compositeDecoder.decodeSerializableElement(
                            descriptor = serialDescriptor,
                            index = 2,
                            deserializer = kSerializerArray[2] as DeserializationStrategy<List<String>>,
                            previousValue = digests,
                        )
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor = serialDescriptor)
        // The mask goes first. For example, input with only name and digests gives seen = 1 or 4 =
        // 5, leaving version_code unmarked.
        return AndroidMessageDigest(seen, name, versionCode, digests)
    }

    public override fun serialize(encoder: Encoder, `value`: AndroidMessageDigest) {
        val serialDescriptor: SerialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        AndroidMessageDigest.writeSelf(`value`, compositeEncoder, serialDescriptor)
        compositeEncoder.endStructure(descriptor = serialDescriptor)
    }
}
