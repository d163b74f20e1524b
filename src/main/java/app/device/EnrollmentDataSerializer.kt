/*
 * Reads and writes InAuthenticateEnrollment.Data, a structure with one required string element,
 * "deviceToken". deserialize reads the string directly when the decoder decodes sequentially, or
 * else loops over reported indices until DECODE_DONE. It then passes a presence bit and the token
 * to the Data constructor. serialize opens the structure, lets Data.writeSelf write the field, and
 * closes it.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Deprecated(
    message = "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN,
)
object EnrollmentDataSerializer : GeneratedSerializer<InAuthenticateEnrollment.Data> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.InAuthenticateEnrollment.Data", this, 1).apply {
            // The false flag marks "deviceToken" as required, and its index 0 is the only index
            // deserialize accepts.
            addElement("deviceToken", false)
        }

    /**
     * A single plain string serializer, matching the one element in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder): InAuthenticateEnrollment.Data {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var deviceToken: String? = null
        // bit 0 marks that "deviceToken" was read
        var seen = 1
        if (input.decodeSequentially()) {
            deviceToken = input.decodeStringElement(desc, 0)
        } else {
            // In the index loop the bit is cleared and set again only if index 0 actually appears.
            // Input with no "deviceToken" therefore reaches the constructor with seen = 0 and a
            // null token.
            seen = 0
            var reading = true
            while (reading) {
                when (val index = input.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        deviceToken = input.decodeStringElement(desc, 0)
                        // A duplicate "deviceToken" overwrites the earlier value, and the bit
                        // stays 1.
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(desc)
        // The constructor gets the mask alongside the possibly null token, so it can tell a
        // missing field from a read one.
        return InAuthenticateEnrollment.Data(seen, deviceToken)
    }

    override fun serialize(encoder: Encoder, value: InAuthenticateEnrollment.Data) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        InAuthenticateEnrollment.Data.writeSelf(value, output, desc)
        output.endStructure(desc)
    }
}
