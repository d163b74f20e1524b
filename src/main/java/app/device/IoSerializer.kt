/*
 * Converts IoPayload to and from a two-element structure, inputs at index 0 and outputs at index
 * 1. Both directions take element serializers from IoPayload, so this index order must match
 * across the descriptor, decoding and writeSelf.
 */
package app.device

import kotlin.Deprecated
import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly", replaceWith = ReplaceWith(expression = "", imports = []))
object IoSerializer : GeneratedSerializer<IoPayload> {
    override val descriptor: SerialDescriptor

    init {
        // The element count of 2 must equal the number of addElement calls; false marks each
        // element as not optional.
        val pluginDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.Io", this, 2)
        pluginDescriptor.addElement("inputs", false)
        pluginDescriptor.addElement("outputs", false)
        descriptor = pluginDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val cached = IoPayload.childSerializers()
        return arrayOf<KSerializer<*>>(cached[0], cached[1])
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): IoPayload {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers = IoPayload.childSerializers()
        var inputs: List<Any?>? = null
        var outputs: List<Any?>? = null
        // Bit 0 marks "inputs" as read, bit 1 marks "outputs".
        var seenFields: Int
        // In sequential mode the format supplies every element in declaration order, so both are
        // read directly and the mask is set to 3 (both bits).
        if (input.decodeSequentially()) {
            inputs = input.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<Any?>>, null)
            outputs = input.decodeSerializableElement(descriptor, 1, serializers[1] as DeserializationStrategy<List<Any?>>, null)
            seenFields = 3
        } else {
            seenFields = 0
            var reading = true
            // Otherwise elements may arrive in any order or be absent, and each index read sets
            // its bit; for example, only outputs present leaves seenFields at 2, and an index
            // above 1 throws.
            while (reading) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        // The earlier value is passed in, so a repeated key is handled by the
                        // element serializer.
                        inputs = input.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<Any?>>, inputs)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        outputs = input.decodeSerializableElement(descriptor, 1, serializers[1] as DeserializationStrategy<List<Any?>>, outputs)
                        seenFields = seenFields or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // The mask is passed through unchanged; this method does not itself reject a missing
        // field.
        return IoPayload(seenFields, inputs, outputs)
    }

    override fun serialize(encoder: Encoder, value: IoPayload) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // writeSelf must run between beginStructure and endStructure.
        IoPayload.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
