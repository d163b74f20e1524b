/*
 * Converts Metadata to and from any kotlinx.serialization format as a structure of twelve named
 * elements. The descriptor fixes the element names and their indices from 0 to 11, and
 * childSerializers gives each index its serializer in the same order. Writing begins a structure,
 * lets Metadata's own write$Self emit the fields and then ends the structure. Reading fills twelve
 * local variables either in fixed order or by the index the format reports. It also records which
 * indices were seen in a bitmask, which is the first argument to the Metadata constructor.
 */
package app.device

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(ExperimentalSerializationApi::class)
@Suppress("DEPRECATION")
object MetadataSerializer : GeneratedSerializer<Metadata> {
        /**
         * All twelve elements are added with isOptional false, in the order that deserialize uses
         * for its indices. Moving or adding an element here means changing childSerializers, both
         * decoding branches and the bitmask values to match.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.belnevio.sse.models.Metadata", this, 12).also {
                it.addElement(
                    "app_sku",
                    false
                )
                it.addElement(
                    "build_protection",
                    false
                )
                it.addElement(
                    "emulator_score",
                    false
                )
                it.addElement(
                    "emulator_name",
                    false
                )
                it.addElement(
                    "sdk_version",
                    false
                )
                it.addElement(
                    "inauthenticate_sdk_version",
                    false
                )
                it.addElement(
                    "pid",
                    false
                )
                it.addElement(
                    "device_info",
                    false
                )
                it.addElement(
                    "transaction_id",
                    false
                )
                it.addElement(
                    "instruction_set_impact",
                    false
                )
                it.addElement(
                    "local_log_config",
                    false
                )
                it.addElement(
                    "api_stats",
                    false
                )
            }

        /**
         * Position in this array is the element index, so entry 9 is the serializer for
         * instruction_set_impact. Index 0, 3 and 8 are nullable strings, 1, 4 and 5 are plain
         * strings, and 2 is an Int.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // Entries 6, 7, 10 and 11 are taken from Metadata's own childSerializers. The last two
            // are wrapped with nullable here.
            val serializers = Metadata.`childSerializers`()
            return arrayOf(
                StringSerializer.nullable,
                StringSerializer,
                IntSerializer,
                StringSerializer.nullable,
                StringSerializer,
                StringSerializer,
                serializers[6],
                serializers[7],
                StringSerializer.nullable,
                DisabledLogsSerializer.nullable,
                (serializers[10] as KSerializer<Any>).nullable,
                (serializers[11] as KSerializer<Any>).nullable
            )
        }

        /**
         * Metadata has no type parameters, so no serializers are needed for them.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * The structure is opened before write$Self and closed after it, because the format writes
         * the fields only between those two calls.
         */
        override fun serialize(encoder: Encoder, value: Metadata) {
            val descriptor = descriptor
            val out = encoder.beginStructure(descriptor)
            Metadata.`write$Self`(value, out, descriptor)
            out.endStructure(descriptor)
        }

        /**
         * Elements missing from the input keep their starting value, which is null, or 0 for
         * emulatorScore. Those values go to the constructor as they are.
         */
        override fun deserialize(decoder: Decoder): Metadata {
            val descriptor = descriptor
            var composite = decoder.beginStructure(descriptor)
            var appSku: String? = null
            var buildProtection: String? = null
            var emulatorScore = 0
            var emulatorName: String? = null
            var sdkVersion: String? = null
            var inauthSdkVersion: String? = null
            var pid: List<String>? = null
            var deviceInfo: List<String>? = null
            var transactionId: String? = null
            var instructionSetImpact: DisabledLogsConfig? = null
            var localLogConfig: List<String>? = null
            var apiStats: List<String>? = null
            // Each element that is read sets the bit 1 shl its index. For example, input holding
            // only build_protection and emulator_score gives 2 or 4, which is 6.
            var bitmask = 0

            // Formats that report sequential decoding supply every element in descriptor order, so
            // each index is read once with no lookup and no previous value.
            if (composite.decodeSequentially()) {
                appSku = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null as String?)
                buildProtection = composite.decodeStringElement(descriptor, 1)
                emulatorScore = composite.decodeIntElement(descriptor, 2)
                emulatorName = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null as String?)
                sdkVersion = composite.decodeStringElement(descriptor, 4)
                inauthSdkVersion = composite.decodeStringElement(descriptor, 5)
                pid = composite.decodeSerializableElement(descriptor, 6, Metadata.`childSerializers`()[6] as KSerializer<List<String>>, null as List<String>?)
                deviceInfo = composite.decodeSerializableElement(descriptor, 7, Metadata.`childSerializers`()[7] as KSerializer<List<String>>, null as List<String>?)
                transactionId = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null as String?)
                instructionSetImpact = composite.decodeNullableSerializableElement(descriptor, 9, DisabledLogsSerializer, null as DisabledLogsConfig?)
                localLogConfig = composite.decodeNullableSerializableElement(descriptor, 10, Metadata.`childSerializers`()[10] as KSerializer<List<String>?>, null as List<String>?)
                apiStats = composite.decodeNullableSerializableElement(descriptor, 11, Metadata.`childSerializers`()[11] as KSerializer<List<String>?>, null as List<String>?)
                // every one of the twelve elements has been read
                bitmask = 4095
            } else {
                // Other formats report indices in any order until decodeElementIndex returns -1,
                // which ends the loop. Any index above 11 throws UnknownFieldException.
                var cursor = true
                while (cursor) {
                    when (val idx = composite.decodeElementIndex(descriptor)) {
                        -1 -> cursor = false
                        // The current value is passed as the previous value, so if a key appears
                        // twice the later read replaces the earlier one and the bit is set again
                        // without change.
                        0 -> appSku = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, appSku).also { bitmask = bitmask or 1 }
                        1 -> buildProtection = composite.decodeStringElement(descriptor, 1).also { bitmask = bitmask or 2 }
                        2 -> emulatorScore = composite.decodeIntElement(descriptor, 2).also { bitmask = bitmask or 4 }
                        3 -> emulatorName = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, emulatorName).also { bitmask = bitmask or 8 }
                        4 -> sdkVersion = composite.decodeStringElement(descriptor, 4).also { bitmask = bitmask or 0x10 }
                        5 -> inauthSdkVersion = composite.decodeStringElement(descriptor, 5).also { bitmask = bitmask or 0x20 }
                        6 -> pid = composite.decodeSerializableElement(descriptor, 6, Metadata.`childSerializers`()[6] as KSerializer<List<String>>, pid).also { bitmask = bitmask or 0x40 }
                        7 -> deviceInfo = composite.decodeSerializableElement(descriptor, 7, Metadata.`childSerializers`()[7] as KSerializer<List<String>>, deviceInfo).also { bitmask = bitmask or 0x80 }
                        8 -> transactionId = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, transactionId).also { bitmask = bitmask or 0x100 }
                        9 -> instructionSetImpact = composite.decodeNullableSerializableElement(descriptor, 9, DisabledLogsSerializer, instructionSetImpact).also { bitmask = bitmask or 0x200 }
                        10 -> localLogConfig = composite.decodeNullableSerializableElement(descriptor, 10, Metadata.`childSerializers`()[10] as KSerializer<List<String>?>, localLogConfig).also { bitmask = bitmask or 0x400 }
                        11 -> apiStats = composite.decodeNullableSerializableElement(descriptor, 11, Metadata.`childSerializers`()[11] as KSerializer<List<String>?>, apiStats).also { bitmask = bitmask or 0x800 }
                        else -> throw UnknownFieldException(idx)
                    }
                }
            }

            // The structure is closed only after the loop or the sequential reads finish, before
            // any Metadata object is built.
            composite.endStructure(descriptor)
            // The bitmask is passed first, ahead of the twelve values in descriptor order.
            return Metadata(bitmask, appSku, buildProtection, emulatorScore, emulatorName, sdkVersion, inauthSdkVersion, pid, deviceInfo, transactionId, instructionSetImpact, localLogConfig, apiStats)
        }
    }
