package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ResponseSerializer : GeneratedSerializer<Response> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.belnevio.sse.models.Response", this, 2
        ).apply {
            addElement("version", false)
            addElement("objs", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Element 1 reuses Response's own list serializer, so all paths handle objs the same way.
        return arrayOf(FloatSerializer, Response.childSerializers()[1])
    }

    override fun deserialize(decoder: Decoder): Response {
        val dec: CompositeDecoder = decoder.beginStructure(this.descriptor)
        // cs[1] must be the serializer for List<UAInstruction>; the casts below rely on it.
        val cs: Array<KSerializer<*>> = Response.childSerializers()
        var version = 0.0f
        var objs: List<UAInstruction>? = null
        // bit mask of the fields read so far
        var unknownField = 0
        // Sequential mode supplies every element in index order, so both mask bits are set
        // directly.
        if (dec.decodeSequentially()) {
            version = dec.decodeFloatElement(this.descriptor, 0)
            objs = dec.decodeSerializableElement(
                this.descriptor, 1, cs[1] as KSerializer<List<UAInstruction>>
            )
            unknownField = 0x00000003
        } else {
            var go = true
            while (go) {
                val index: Int = dec.decodeElementIndex(this.descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        go = false
                    }

                    0 -> {
                        // Bit 0x1 marks version; if it never appears, version stays 0.0.
                        version = dec.decodeFloatElement(this.descriptor, 0)
                        unknownField = unknownField or 0x00000001
                    }

                    1 -> {
                        // The earlier objs value is passed in, so a repeated objs key reaches the
                        // list serializer along with what was already read.
                        objs = dec.decodeSerializableElement(
                            this.descriptor, 1, cs[1] as KSerializer<List<UAInstruction>>, objs
                        )
                        unknownField = unknownField or 0x00000002
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(this.descriptor)
        // The mask tells the constructor which fields were present, e.g. 0x2 means version was
        // missing.
        return Response(unknownField, version, objs)
    }

    override fun serialize(encoder: Encoder, value: Response) {
        val enc = encoder.beginStructure(this.descriptor)
        val cs: Array<KSerializer<*>> = Response.childSerializers()
        // Both elements are always written, in index order.
        enc.encodeFloatElement(this.descriptor, 0, value.version)
        enc.encodeSerializableElement(
            this.descriptor, 1, cs[1] as KSerializer<List<UAInstruction>>, value.objs
        )
        enc.endStructure(descriptor)
    }
}
