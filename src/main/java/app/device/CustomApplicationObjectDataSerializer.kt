package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for DiagnosticEvent. Element indices 0..2 must match childSerializers and the order
 * in which DiagnosticEvent.writeSelf writes the fields.
 */
object CustomApplicationObjectDataSerializer : GeneratedSerializer<DiagnosticEvent> {
    /**
     * The second argument to addElement is false for all three, so none is marked optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.CustomApplicationObject.Data", this, 3).apply {
        addElement("name", false)
        addElement("occurred_at", false)
        addElement("vars", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Reuses DiagnosticEvent's own serializer for vars, so the map's value handling is defined
        // in one place.
        val varsSerializer = DiagnosticEvent.childSerializers()[2]
        return arrayOf(StringSerializer, StringSerializer, varsSerializer)
    }

    override fun serialize(encoder: Encoder, value: DiagnosticEvent) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        DiagnosticEvent.writeSelf(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DiagnosticEvent {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val localSerializers = DiagnosticEvent.childSerializers()
        var name: String? = null
        var occurredAt: String? = null
        var vars: Map<String, Any>? = null
        var localBits = 0
        var localContinue = true
        // A sequential decoder yields every element once, in index order, so each index is read
        // directly without the lookup loop.
        if (compositeDecoder.decodeSequentially())
        {
            name = compositeDecoder.decodeStringElement(descriptor, 0)
            occurredAt = compositeDecoder.decodeStringElement(descriptor, 1)
            vars = compositeDecoder.decodeSerializableElement(descriptor, 2, localSerializers[2] as DeserializationStrategy<Map<String, Any>?>)
            // 7 = 0b111: bits 0, 1 and 2 mark name, occurredAt and vars as read.
            localBits = 7
            localContinue = false
        }
        while(localContinue)
        {
            // Other decoders return indices in any order and -1 when the object ends. An index
            // outside 0..2 throws UnknownFieldException.
            when (val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor))
            {
                -1 -> localContinue = false
                0 -> {
                    name = compositeDecoder.decodeStringElement(descriptor, 0); localBits = localBits or 0x00000001}
                1 -> {
                    occurredAt = compositeDecoder.decodeStringElement(descriptor, 1); localBits = localBits or 0x00000002
                }
                2 -> {
                    // The previous vars is passed in, so a repeated element is handed to the
                    // decoder along with the earlier map.
                    vars = compositeDecoder.decodeSerializableElement(descriptor, 2, localSerializers[2] as DeserializationStrategy<Map<String, Any>?>,vars); localBits = localBits or 0x00000004
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // localBits records which fields were present. Unread fields stay null.
        return DiagnosticEvent(localBits, name, occurredAt, vars)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
