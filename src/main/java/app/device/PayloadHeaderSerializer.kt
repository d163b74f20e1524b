/*
 * Serializes Header with kotlinx.serialization as three elements: required strings data and
 * digest, and an optional nullable Boolean gzip. deserialize reads the elements either in fixed
 * order or by index, and records which ones were present in a bitmask that goes into the Header
 * constructor with the values. serialize hands the field writing to Header.writeSelf between
 * beginStructure and endStructure.
 */
package app.device

import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly", replaceWith = ReplaceWith(expression = "", imports = []))
object PayloadHeaderSerializer : GeneratedSerializer<Header> {
    /**
     * The element count 3 must equal the number of addElement calls in init, and element indexes 0
     * to 2 follow their order.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.Payload.Header", this, 3)

    init {
        pluginDescriptor.addElement("data", false)
        pluginDescriptor.addElement("digest", false)
        // Passing true marks gzip as optional, so input may omit it; data and digest are required.
        pluginDescriptor.addElement("gzip", true)
    }

    override val descriptor: SerialDescriptor
        get() = pluginDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        // The array order must match the element indexes: data, digest, then nullable gzip.
        val serializer = Boolean.serializer().nullable
        return arrayOf(String.serializer(), String.serializer(), serializer)
    }

    override fun deserialize(decoder: Decoder): Header {
        var str: String?
        var str2: String?
        var obj: Boolean?
        var i: Int
        val beginStructure = decoder.beginStructure(descriptor)
        // When the decoder reports sequential decoding, every element arrives in index order, so
        // all three are read directly and the mask is set to 7 (1 | 2 | 4, all present).
        val decodeSequentially = beginStructure.decodeSequentially()
        if (decodeSequentially) {
            val decodeStringElement = beginStructure.decodeStringElement(descriptor, 0)
            val decodeStringElement2 = beginStructure.decodeStringElement(descriptor, 1)
            str = decodeStringElement
            str2 = decodeStringElement2
            obj = beginStructure.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), null)
            i = 7
        } else {
            var i2 = 0
            var z = true
            var str3: String? = null
            var str4: String? = null
            var obj2: Boolean? = null
            while (z) {
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                // -1 is the decoder's signal that no elements remain, which ends the loop.
                if (decodeElementIndex == -1) {
                    z = false
                } else if (decodeElementIndex == 0) {
                    str4 = beginStructure.decodeStringElement(descriptor, 0)
                    // Bit 1 marks data, 2 digest and 4 gzip; input holding only data and digest
                    // gives mask 3, telling Header that gzip was absent.
                    i2 = i2 or 1
                } else if (decodeElementIndex == 1) {
                    str3 = beginStructure.decodeStringElement(descriptor, 1)
                    i2 = i2 or 2
                } else if (decodeElementIndex == 2) {
                    // The value decoded so far is passed as the previous value for this element.
                    obj2 = beginStructure.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), obj2)
                    i2 = i2 or 4
                } else {
                    // Any index outside 0 to 2 aborts decoding with UnknownFieldException.
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
            str = str4
            str2 = str3
            obj = obj2
            i = i2
        }
        beginStructure.endStructure(descriptor)
        // Elements that were never seen stay null here, and their bits stay clear in the mask.
        return Header(i, str, str2, obj)
    }

    override fun serialize(encoder: Encoder, value: Header) {
        val output = encoder.beginStructure(descriptor)
        Header.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
