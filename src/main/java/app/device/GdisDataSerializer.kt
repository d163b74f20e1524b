/*
 * Serializes and deserializes DeviceIdData by hand as a structure with one nullable string
 * element, index 0, named "device_id_1". The descriptor is built once in the init block.
 * deserialize and serialize both use it to open and close the structure. Decoding records whether
 * element 0 appeared and fails if it did not, so the element must be present but may hold null.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

    @OptIn(InternalSerializationApi::class)
    object GdisDataSerializer :
        GeneratedSerializer<DeviceIdData> {
        /**
         * This property has no initializer, so it must be assigned in the init block below.
         */
        override val descriptor: SerialDescriptor
        override fun childSerializers(): Array<KSerializer<*>> {
            // This returns one entry, matching the single element at index 0.
            return arrayOf(StringSerializer.nullable)
        }

        override fun deserialize(decoder: Decoder): DeviceIdData {
            val local_descriptor = descriptor

            val local_decoder = decoder.beginStructure(local_descriptor)

            var local_loop = true

            var local_index: Int
            var `obj`: String? = null
            // Bit 0 is set whenever element 0 is decoded, even when its value is null.
            var bitMask = 0

            // In sequential mode the decoder supplies elements in descriptor order, so index 0 is
            // read directly without asking for indices.
            if (local_decoder.decodeSequentially()) {
                `obj` = local_decoder.decodeNullableSerializableElement(
                    local_descriptor,
                    0,
                    StringSerializer,
                    `obj`
                )
                bitMask = bitMask or 1
            } else {
                while (local_loop) {
                    local_index = local_decoder.decodeElementIndex(local_descriptor)
                    // -1 means no elements are left and ends the loop, index 0 reads the string,
                    // and any other index throws UnknownFieldException.
                    when (local_index) {
                        -1 -> local_loop = false

                        0 -> {
                            `obj` = local_decoder.decodeNullableSerializableElement(
                                local_descriptor,
                                0,
                                StringSerializer, `obj`
                            )

                            bitMask = bitMask or 1
                        }

                        else -> throw UnknownFieldException(local_index)
                    }
                }
            }

            local_decoder.endStructure(local_descriptor)

            // "device_id_1" is a required element
            if ((bitMask and 1) != 1) {
                throwMissingFieldException(bitMask, 1, local_descriptor)
            }

            // Presence is checked, not the value: {"device_id_1": null} yields deviceId null,
            // while {} throws at the check above.
            return DeviceIdData(deviceId = `obj`)
        }

        override fun serialize(encoder: Encoder, value: DeviceIdData) {
            val local_descriptor = descriptor

            val composite = encoder.beginStructure(local_descriptor)

            // Element 0 is always written, even when it is null, so the output still passes the
            // presence check on decoding.
            composite.encodeNullableSerializableElement(
                local_descriptor,
                0,
                StringSerializer,
                value.deviceId
            )

            composite.endStructure(local_descriptor)
        }

        ///// Initializer block

        init {
            val local_descriptor =
                PluginGeneratedSerialDescriptor(
                    "com.belnevio.sse.models.appobjects.GdisApplicationObject.Data",
                    GdisDataSerializer,
                    1
                )
            // Passing false marks the element as non-optional, which is why decoding checks bit 0
            // of bitMask.
            local_descriptor.addElement("device_id_1", false)
            descriptor = local_descriptor
        }
    }
