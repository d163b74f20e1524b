/*
 * Serializer for VersionInfo under the serial name ModelVersion, with three elements: a required
 * Int id and two optional nullable String versions. Deserialization reads the elements either in
 * fixed order or by index, sets one bit in a mask for each element read, and passes the mask with
 * the values to the VersionInfo constructor. Serialization opens a structure, lets
 * VersionInfo.writeSelf write the fields, then closes the structure.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Deprecated(
    """This synthesized declaration should not be used directly""",
    ReplaceWith(""),
    DeprecationLevel.HIDDEN
)
object ModelVersionSerializer : GeneratedSerializer<VersionInfo> {
    /**
     * The order of the addElement calls fixes indices 0, 1 and 2, and decoding and
     * childSerializers both rely on those indices.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.belnevio.sse.models.ModelVersion", this, 3
    ).apply {
        addElement(name = "id", isOptional = false)
        addElement(name = "version", isOptional = true)
        addElement(name = "remoteVersion", isOptional = true)
    }

    /**
     * Entries must keep the descriptor's index order: the Int for id, then nullable String
     * serializers for version and remoteVersion.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer.nullable, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): VersionInfo {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        var index: Int
        // Bit mask of the elements read: 1 for id, 2 for version, 4 for remoteVersion; input with
        // only id and remoteVersion gives 1 or 4 = 5.
        var flags = 0
        var id = 0
        var version: String? = null
        var remoteVersion: String? = null
        // When the format says elements come in declaration order, all three are read directly and
        // the mask ends as 7.
        if (input.decodeSequentially()) {
            id = input.decodeIntElement(descriptor, 0);
            flags = (flags or 1)
            // The current value is passed in as the previous value, which here is still null.
            version = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, version)
            flags = (flags or 2)
            remoteVersion = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, remoteVersion)
            flags = (flags or 4)
        }
        else {
            var cont = true
            while (cont) {
                // decodeElementIndex returns the next element present; -1 ends the loop, and any
                // index above 2 throws UnknownFieldException.
                when (input.decodeElementIndex(descriptor).also { index = it }) {
                    -1 -> cont = false
                    0 -> {
                        id = input.decodeIntElement(descriptor, 0);
                        flags = (flags or 1)
                    }
                    1 -> {
                        version = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, version)
                        flags = (flags or 2)
                    }
                    2 -> {
                        remoteVersion = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, remoteVersion)
                        flags = (flags or 4)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed only after every element has been consumed, on both decode
        // paths.
        input.endStructure(descriptor)
        return VersionInfo(flags, id, version, remoteVersion)
    }

    override fun serialize(encoder: Encoder, value: VersionInfo) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        VersionInfo.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }

}
