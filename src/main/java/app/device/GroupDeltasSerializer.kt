/*
 * Converts GroupDeltas to and from a structure of three nullable elements, applications, apps and
 * dexApps, using kotlinx.serialization. All three are optional, so deserialize leaves any absent
 * element null and never checks for missing fields. serialize skips a null element unless the
 * format asks for defaults to be written.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GroupDeltasSerializer : GeneratedSerializer<GroupDeltas> {
    /**
     * Indexes 0, 1 and 2 are bound to applications, apps and dexApps here, and every method below
     * uses the same numbering. True marks each element optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.belnevio.sse.models.ResponseDelta.GroupDeltas",
            GroupDeltasSerializer,
            3,
        ).apply {
            addElement("applications", true)
            addElement("apps", true)
            addElement("dexApps", true)
        }

    /**
     * The order must follow the descriptor indexes. apps and dexApps share the DeltaApps
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            DeltaApplications.serializer().nullable,
            DeltaApps.serializer().nullable,
            DeltaApps.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): GroupDeltas {
        val composite = decoder.beginStructure(descriptor)
        var applications: DeltaApplications? = null
        var apps: DeltaApps? = null
        var dexApps: DeltaApps? = null

        // In sequential mode each element is read once in order, with null as the previous value.
        if (composite.decodeSequentially()) {
            applications = composite.decodeNullableSerializableElement(descriptor, 0, DeltaApplications.serializer(), null)
            apps = composite.decodeNullableSerializableElement(descriptor, 1, DeltaApps.serializer(), null)
            dexApps = composite.decodeNullableSerializableElement(descriptor, 2, DeltaApps.serializer(), null)
        } else {
            var decoding = true
            while (decoding) {
                // Keys may come in any order or be absent, and any index other than 0, 1 or 2
                // throws UnknownFieldException.
                when (val i = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> applications = composite.decodeNullableSerializableElement(descriptor, 0, DeltaApplications.serializer(), applications)
                    1 -> apps = composite.decodeNullableSerializableElement(descriptor, 1, DeltaApps.serializer(), apps)
                    2 -> dexApps = composite.decodeNullableSerializableElement(descriptor, 2, DeltaApps.serializer(), dexApps)
                    else -> throw UnknownFieldException(i)
                }
            }
        }

        composite.endStructure(descriptor)
        // An element that never appeared stays null. For example, input holding only apps yields
        // null applications and dexApps.
        return GroupDeltas(applications = applications, apps = apps, dexApps = dexApps)
    }

    override fun serialize(encoder: Encoder, value: GroupDeltas) {
        val composite = encoder.beginStructure(descriptor)
        // A non-null value is always written. A null applications is written only when
        // shouldEncodeElementDefault reports that the format encodes defaults. The same rule
        // applies to apps and dexApps below.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.applications != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, DeltaApplications.serializer(), value.applications)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.apps != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, DeltaApps.serializer(), value.apps)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.dexApps != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, DeltaApps.serializer(), value.dexApps)
        }
        composite.endStructure(descriptor)
    }
}
