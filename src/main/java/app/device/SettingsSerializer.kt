/*
 * Serializes LogSettings, which has three elements: a list of disabled-log configs, a
 * replay-detection object and a debug-logging flag. Decoding accepts either sequential or keyed
 * element order, records in a bit mask which elements arrived and passes that mask to the
 * LogSettings constructor. Encoding delegates field writing to LogSettings.writeSelf.
 */
package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SettingsSerializer : GeneratedSerializer<LogSettings> {
    /**
     * The element indices 0, 1 and 2 set here must match the when branches and the bit positions
     * used in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.ServerInstructionSet.Settings", this, 3).apply {
            addElement("disabled_logs", false)
            addElement("replay_detection", false)
            addElement("sdk_debug_logging_state_enabled", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(LogSettings.childSerializers()[0], ReplayDetectionSerializer, BooleanSerializer)

    override fun deserialize(decoder: Decoder): LogSettings {
        // Bit 0 marks disabled_logs, bit 1 replay_detection and bit 2 the debug flag; for example,
        // input with only the last two gives 2 or 4 = 6.
        var bitMask = 0
        var disabledLogs: List<DisabledLogsConfig>? = null
        var replayDetection: ReplayDetection? = null
        var debugState = false
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = LogSettings.childSerializers()
        // When the decoder promises every element in declared order, all three are read directly
        // and every bit is set, giving 7.
        if (composite.decodeSequentially()) {
            disabledLogs = composite.decodeSerializableElement(
                descriptor, 0, childSerializers[0] as DeserializationStrategy<List<DisabledLogsConfig>>
            )
            replayDetection = composite.decodeSerializableElement(descriptor, 1, ReplayDetectionSerializer)
            debugState = composite.decodeBooleanElement(descriptor, 2)
            bitMask = 7
        } else {
            var more = true
            while (more) {
                // An index of -1 means no elements remain; any index above 2 throws
                // UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> more = false
                    0 -> {
                        // The value decoded so far is passed as the previous value, so a repeated
                        // key is decoded with the earlier result available.
                        disabledLogs = composite.decodeSerializableElement(
                            descriptor, 0, childSerializers[0] as DeserializationStrategy<List<DisabledLogsConfig>>, disabledLogs
                        )
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        replayDetection = composite.decodeSerializableElement(descriptor, 1, ReplayDetectionSerializer, replayDetection)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        debugState = composite.decodeBooleanElement(descriptor, 2)
                        bitMask = bitMask or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must come after all element reads so the decoder can close the structure.
        composite.endStructure(descriptor)
        return LogSettings(bitMask, disabledLogs, replayDetection, debugState)
    }

    override fun serialize(encoder: Encoder, value: LogSettings) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        LogSettings.writeSelf(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
