/*
 * Converts AntiReplay2 values to and from a structure of two string fields, messageId and time,
 * through kotlinx.serialization structure encoding. The descriptor fixes their indices as 0 and 1,
 * and childSerializers, deserialize and serialize all depend on that order. Decoding accepts
 * either order and requires both fields.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AntiReplayHeaderSerializer : GeneratedSerializer<AntiReplay2>{
    /**
     * Adding the elements in this order assigns messageId index 0 and time index 1, and false
     * marks each as required.
     */
    override val descriptor: SerialDescriptor =  PluginGeneratedSerialDescriptor("com.belnevio.sse.models.HeaderData.AntiReplay", this, 2).apply {
        addElement("messageId", false)
        addElement("time", false)
    }


    override fun childSerializers(): Array<KSerializer<*>>  = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): AntiReplay2 {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var messageId : String? =null
        var time : String? =null
        // When the format guarantees elements in declared order, both indices are read directly
        // without asking which comes next.
        if(compositeDecoder.decodeSequentially()) {
            messageId = compositeDecoder.decodeStringElement(descriptor, 0)
            time =  compositeDecoder.decodeStringElement(descriptor, 1)
        }else {
            DecoderSnippts@ while(true) {
                // -1 signals the end of the structure, any index other than 0 or 1 throws, and a
                // repeated field overwrites the earlier value.
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when(index) {
                    -1 -> break@DecoderSnippts
                    0 -> messageId = compositeDecoder.decodeStringElement(descriptor, 0)
                    1 -> time = compositeDecoder.decodeStringElement(descriptor, 1)
                    else  -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // A field absent from the input stays null, so !! throws here, after the structure has
        // been closed.
        return AntiReplay2(messageId!!, time!!)
    }

    override fun serialize(encoder: Encoder, value: AntiReplay2) {
       val compossitInput = encoder.beginStructure(descriptor)
        compossitInput.encodeStringElement(descriptor, 0, value.messageId)
        compossitInput.encodeStringElement(descriptor, 1, value.time)
        compossitInput.endStructure(descriptor)
    }

}
