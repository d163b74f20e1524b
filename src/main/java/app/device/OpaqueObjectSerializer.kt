package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object OpaqueObjectSerializer : GeneratedSerializer<OpaqueObject> {
    /**
     * Element order 0 version, 1 objs, 2 metadata must match the indices used in childSerializers
     * and in deserialize.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.belnevio.sse.models.OpaqueObject") {
            element<Float>("version")
            // The objs descriptor comes from OpaqueObject's own serializer at index 1, so the two
            // always agree.
            element("objs", OpaqueObject.childSerializers()[1].descriptor)
            element("metadata", MetadataSerializer.descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            Float.serializer(),
            OpaqueObject.childSerializers()[1],
            MetadataSerializer
        )

    override fun serialize(encoder: Encoder, value: OpaqueObject) {
        val compositeOutput = encoder.beginStructure(descriptor)
        OpaqueObject.write(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): OpaqueObject {
        val dec = decoder.beginStructure(descriptor)
        val childSerializers = OpaqueObject.childSerializers()
        // Bit 0 marks version, bit 1 objs and bit 2 metadata. The mask goes to the constructor
        // with the values.
        var seenMask = 0
        var version: Float
        var objs: List<*>?
        var metadata: Metadata?
        if (dec.decodeSequentially()) {
            // In sequential mode the decoder supplies all three elements in order, so every bit is
            // set (0b111 = 7).
            version = dec.decodeFloatElement(descriptor, 0)
            objs = dec.decodeSerializableElement(descriptor, 1, childSerializers[1]) as List<*>?
            metadata =
                dec.decodeSerializableElement(descriptor, 2, MetadataSerializer)
            seenMask = 0b111
        } else {
            var continueDecoding = true
            // These defaults stay when a field never appears, and its bit stays clear.
            version = 0.0f
            objs = null
            metadata = null
            while (continueDecoding) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> continueDecoding = false
                    0 -> {
                        version = dec.decodeFloatElement(descriptor, 0)
                        seenMask = seenMask or 0b1
                    }

                    1 -> {
                        // Passing the earlier objs lets a repeated key merge into it.
                        objs = dec.decodeSerializableElement(
                            descriptor,
                            1,
                            childSerializers[1],
                            objs
                        ) as List<*>?
                        seenMask = seenMask or 0b10
                    }

                    2 -> {
                        metadata = dec.decodeSerializableElement(
                            descriptor,
                            2,
                            MetadataSerializer,
                            metadata
                        )
                        seenMask = seenMask or 0b100
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // This must follow every element read.
        dec.endStructure(descriptor)
        return OpaqueObject(seenMask, version, objs, metadata)
    }
}
