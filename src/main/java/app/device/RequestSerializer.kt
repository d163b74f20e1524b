/*
 * Converts SigFileRequest to and from a structure named "request" that has one required element,
 * "data", handled by RequestDataSerializer. Writing is handed to the class's writeSelf. Reading
 * fills data and a one-bit presence mask, and both are passed to the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.device

import kotlinx.serialization.ExperimentalSerializationApi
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

object RequestSerializer : GeneratedSerializer<SigFileRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("request", this, 1).apply {
            // Index 0 must match the single entry in childSerializers and the index checked in
            // deserialize.
            addElement("data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(RequestDataSerializer)
    }

    override fun serialize(encoder: Encoder, value: SigFileRequest) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        SigFileRequest.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SigFileRequest {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var data: RequestData? = null
        // bit 0 is set once "data" has been read
        var seen = 1
        if (input.decodeSequentially()) {
            data = input.decodeSerializableElement(descriptor, 0, RequestDataSerializer, null)
        } else {
            seen = 0
            var reading = true
            while (reading) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        // The current data is passed in, so a repeated element is decoded with the
                        // earlier value as its previous one.
                        data = input.decodeSerializableElement(descriptor, 0, RequestDataSerializer, data)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // If no data element arrived, seen is 0 and data is null.
        return SigFileRequest(seen, data)
    }
}
