/*
 * Converts BiometricResult to and from a structure with a nullable string "result" and a required
 * string "date" using kotlinx.serialization. deserialize reads the elements in fixed order or by
 * index, records each one it sees in a bit mask, and checks that both bits are set before building
 * the object. serialize always writes both elements in index order.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object BiometricResultSerializer : GeneratedSerializer<BiometricResult> {
    /**
     * Indexes 0 and 1 must match the indexes used in childSerializers, deserialize and serialize.
     * False marks neither element optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.belnevio.sse.core.api.BiometricService.BiometricResult",
            BiometricResultSerializer,
            2,
        ).apply {
            addElement("result", false)
            addElement("date", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, String.serializer())
    }

    override fun deserialize(decoder: Decoder): BiometricResult {
        val composite = decoder.beginStructure(descriptor)
        var result: String? = null
        var date: String? = null
        // Bit 1 marks result and bit 2 marks date, so 3 means both were read.
        var seen = 0

        // In sequential mode the elements arrive in declared order with none missing, so both are
        // read directly and the mask is set to 3.
        if (composite.decodeSequentially()) {
            result = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            date = composite.decodeStringElement(descriptor, 1)
            seen = 3
        } else {
            var decoding = true
            while (decoding) {
                when (val i = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        result = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), result)
                        seen = seen or 1
                    }
                    1 -> {
                        date = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }

        composite.endStructure(descriptor)
        // Both elements are required.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // date!! cannot fail here because bit 2 is set only after a string was decoded into date.
        // For example, input with only result gives a mask of 1, and the check above throws before
        // this line.
        return BiometricResult(result = result, date = date!!)
    }

    override fun serialize(encoder: Encoder, value: BiometricResult) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.result)
        composite.encodeStringElement(descriptor, 1, value.date)
        composite.endStructure(descriptor)
    }
}
