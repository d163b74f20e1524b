/*
 * Reads and writes MLModel as a six-field structure through kotlinx.serialization, laid out in the
 * form the serialization plugin generates. The descriptor fixes each field's serial name and
 * index, and childSerializers gives the serializer for each index in the same order. deserialize
 * records which fields arrived in a bitmask that it passes to the MLModel constructor, and writing
 * is left to MLModel.writeSelf.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object MLModelSerializer : GeneratedSerializer<MLModel> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.MLModel", this, 6).apply {
            // The second argument marks optionality: the first four fields are required, while
            // model_data and io may be absent from the input.
            addElement("ml_model_id", false)
            addElement("name", false)
            addElement("enabled", false)
            addElement("model_version", false)
            addElement("model_data", true)
            addElement("io", true)
        }

    /**
     * Position i is the serializer for element index i, and the nullable wrappers let the last two
     * fields decode as null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer,
        BooleanSerializer,
        StringSerializer,
        StringSerializer.nullable,
        IoSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): MLModel {
        // These defaults stay for any field the input omits, and the seen mask records which
        // fields were actually present.
        var mlModelId = 0
        var name: String? = null
        var enabled = false
        var modelVersion: String? = null
        var modelData: String? = null
        var io: IoPayload? = null
        // Bit i is set when element i is decoded: 1 marks ml_model_id and 32 marks io, so an input
        // with only ml_model_id, name and io gives 1|2|32 = 35.
        var seen = 0
        val struct = decoder.beginStructure(descriptor)
        // In sequential mode the format supplies every element in index order, so all six are read
        // without asking for indices.
        if (struct.decodeSequentially()) {
            mlModelId = struct.decodeIntElement(descriptor, 0)
            name = struct.decodeStringElement(descriptor, 1)
            enabled = struct.decodeBooleanElement(descriptor, 2)
            modelVersion = struct.decodeStringElement(descriptor, 3)
            modelData = struct.decodeNullableSerializableElement(descriptor, 4, StringSerializer, modelData)
            io = struct.decodeNullableSerializableElement(descriptor, 5, IoSerializer, io)
            // 63 is binary 111111, meaning all six fields are present.
            seen = 63
        } else loop@ while (true) {
            // Indices arrive in input order, and a repeated key decodes again, overwriting the
            // earlier value.
            when (val fieldIndex = struct.decodeElementIndex(descriptor)) {
                0 -> {
                    mlModelId = struct.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    name = struct.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    enabled = struct.decodeBooleanElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    modelVersion = struct.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    modelData = struct.decodeNullableSerializableElement(descriptor, 4, StringSerializer, modelData)
                    seen = seen or 16
                }
                5 -> {
                    io = struct.decodeNullableSerializableElement(descriptor, 5, IoSerializer, io)
                    seen = seen or 32
                }
                // DECODE_DONE ends the loop, and any index outside 0..5 raises
                // UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        struct.endStructure(descriptor)
        // The constructor receives the seen mask together with the decoded values.
        return MLModel(seen, mlModelId, name, enabled, modelVersion, modelData, io)
    }

    override fun serialize(encoder: Encoder, value: MLModel) {
        val struct = encoder.beginStructure(descriptor)
        // writeSelf writes the fields into the structure opened above, and endStructure closes it
        // afterwards.
        MLModel.writeSelf(value, struct, descriptor)
        struct.endStructure(descriptor)
    }
}
