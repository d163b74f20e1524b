/*
 * Converts LicenseSettings to and from a two-element structure, "settings" and "license", under
 * the generated-serializer contract of kotlinx.serialization. Decoding takes one of two paths. If
 * the decoder allows sequential mode, it reads both elements in order. Otherwise it loops over the
 * element indices. Either way it records which fields it saw in a bitmask, which it passes with
 * the values to the LicenseSettings constructor. Encoding hands all field writing to
 * LicenseSettings.write.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object ServerInstructionSetDataSerializer: GeneratedSerializer<LicenseSettings> {
    /**
     * Element indices 0 and 1 declared here must line up with the order in childSerializers and
     * with the when branches in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.ServerInstructionSet.Data", this, 2).apply {
        addElement("settings", false)
        addElement("license", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SettingsSerializer,
        LicenseSerializer
    )

    override fun deserialize(decoder: Decoder): LicenseSettings {
        val descriptor = descriptor
        return decoder.decodeStructure(descriptor) {
            var settings: Metadata? = null
            var license: License? = null
            // Bit 0 marks settings as seen and bit 1 marks license. For example, input holding
            // only license leaves the mask at 0b10.
            var fieldMask = 0

            // Sequential mode means elements arrive in declared order, so both are read by index
            // and marked present as 0b11.
            if (decodeSequentially()) {
                settings = decodeSerializableElement(descriptor, 0, SettingsSerializer, null)
                license = decodeSerializableElement(descriptor, 1, LicenseSerializer, null)
                fieldMask = 0b11
            } else {
                var index = decodeElementIndex(descriptor)
                // A non-sequential decoder can return fields in any order, or leave some out.
                while (index != CompositeDecoder.DECODE_DONE) {
                    when (index) {
                        0 -> {
                            // The earlier value is passed along, so a repeated key is given what
                            // was already decoded.
                            settings = decodeSerializableElement(descriptor, 0, SettingsSerializer, settings)
                            fieldMask = fieldMask or 0b01
                        }

                        1 -> {
                            license = decodeSerializableElement(descriptor, 1, LicenseSerializer, license)
                            fieldMask = fieldMask or 0b10
                        }

                        else -> throw UnknownFieldException(index)
                    }
                    index = decodeElementIndex(descriptor)
                }
            }

            // The values may still be null here. The mask is what tells the constructor which
            // fields actually appeared.
            LicenseSettings(fieldMask, settings, license)
        }
    }

    override fun serialize(encoder: Encoder, value: LicenseSettings) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            LicenseSettings.write(value, this, descriptor)
        }
    }
}
