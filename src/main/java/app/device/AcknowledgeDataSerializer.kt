/*
 * Reads and writes ConfirmationData2 as a three-element structure for kotlinx.serialization. The
 * descriptor fixes the element names and their order, and the decode loop relies on that order.
 * deserialize gathers the three values and a presence bitmask, then passes all four to the
 * ConfirmationData2 constructor. serialize hands the open structure to
 * ConfirmationData2.writeSelf.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@kotlin.Deprecated(message = "This synthesized declaration should not be used directly", replaceWith = kotlin.ReplaceWith(expression = "", imports = []), level = kotlin.DeprecationLevel.HIDDEN)
public object AcknowledgeDataSerializer : GeneratedSerializer<ConfirmationData2> {
    /**
     * Element indexes 0, 1 and 2 follow this declaration order. All three are marked required,
     * though elements 0 and 2 may hold null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.AcknowledgeInAuthenticateMessage.Data", this, 3).apply {
        addElement("confirmationId", isOptional = false)
        addElement("response", isOptional = false)
        addElement("eventId", isOptional = false)
    }

    /**
     * Serializers are listed in element order. Only element 1 is a non-null string.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable, StringSerializer , StringSerializer.nullable)

    public override fun deserialize(decoder: Decoder): ConfirmationData2 = decoder.decodeStructure(descriptor) {
        // Each bit records which element was read
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        // In sequential mode the format supplies the elements in declared order, so all three are
        // read and the mask is set to 7 (1 or 2 or 4).
        if (decodeSequentially()) {
            local0 = decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
            local1 = decodeStringElement(descriptor, 1)
            local2 = decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
            bitMask0 = 7
        }
        else while(true) {
            // Otherwise indexes arrive in any order until DECODE_DONE. An unrecognised index
            // throws UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    local0 = decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                    // Each element sets its own bit (0 sets 1, 1 sets 2, 2 sets 4). For example,
                    // reading only elements 0 and 2 leaves the mask at 5.
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    local2 = decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                    bitMask0 = bitMask0 or 4
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        // Any element that never arrived stays null here, including element 1, and its bit stays
        // clear in the mask.
        return@decodeStructure ConfirmationData2(bitMask0, local0, local1, local2)
    }

    /**
     * Field writing, including its order, is left entirely to writeSelf.
     */
    public override fun serialize(encoder: Encoder, value: ConfirmationData2): Unit = encoder.encodeStructure(descriptor) {
        ConfirmationData2.writeSelf(value, this, descriptor)
    }
}
