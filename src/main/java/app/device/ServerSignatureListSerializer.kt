/*
 * kotlinx.serialization serializer for SigFileVersions, shaped as a structure named
 * server_signature_list_version with one required element, data. serialize writes value.data at
 * index 0. deserialize reads that element either sequentially or by looping over element indices,
 * and records arrival in a bit mask. It then passes the mask and the value to the SigFileVersions
 * constructor.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
public object ServerSignatureListSerializer : GeneratedSerializer<SigFileVersions> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("server_signature_list_version") {
        element(elementName = "data", descriptor = SigFileVersionsDataSerializer.descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SigFileVersionsDataSerializer
    )

    override fun deserialize(decoder: Decoder): SigFileVersions {
        // Bit 0x1 is set once data is decoded. For example, input lacking data leaves the mask at
        // 0, and that 0 reaches the constructor unchanged.
        var bitMask0 = 0
        var input_data: SigFileVersions.VersionInfo? = null
        val inputDecoder_: CompositeDecoder = decoder.beginStructure(descriptor)
        // In sequential mode the decoder guarantees descriptor order, so the single element is
        // read directly without index lookups.
        if (inputDecoder_.decodeSequentially()) {
            input_data = inputDecoder_.decodeSerializableElement(descriptor, 0, SigFileVersionsDataSerializer, input_data)
            bitMask0 = bitMask0 or 0x00000001
        } else {
            var inputLoop_ = true
            while (inputLoop_) {
                when (val inputIndex_ = inputDecoder_.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> inputLoop_ = false
                    0 -> {
                        input_data = inputDecoder_.decodeSerializableElement(descriptor, 0, SigFileVersionsDataSerializer, input_data)
                        bitMask0 = bitMask0 or 0x00000001
                    }
                    else -> throw UnknownFieldException(inputIndex_)
                }
            }
        }
        inputDecoder_.endStructure(descriptor)
        return SigFileVersions(bitMask0, input_data)
    }

    override fun serialize(encoder: Encoder, value: SigFileVersions) {
        val outputEncoder_ = encoder.beginStructure(descriptor)
        outputEncoder_.encodeSerializableElement(descriptor, 0, SigFileVersionsDataSerializer, value.data)
        outputEncoder_.endStructure(descriptor)
    }
}
