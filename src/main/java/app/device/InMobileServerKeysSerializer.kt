/*
 * Serializes InMobileServerKeys with kotlinx.serialization in the plugin-generated style. A
 * seven-element descriptor, the child serializers and the ElementIndex constants all share one
 * element order. Decoding reads each element into a local and records which elements arrived in a
 * bit mask. It then passes that mask first, followed by the seven values, to the
 * InMobileServerKeys constructor. Encoding opens a structure, lets the class's own write$Self fill
 * it and closes it.
 */
package app.device

import com.belnevio.InMobileServerKeys
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object InMobileServerKeysSerializer : GeneratedSerializer<InMobileServerKeys> {
    /**
     * Element order here must match ElementIndex, childSerializers and the mask bits in
     * deserialize. Only encryptionAlgorithm is marked optional, so a format may leave it out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.belnevio.InMobileServerKeys",
        generatedSerializer = this,
        initialElementCount = 7
    ).also { descriptor ->
        descriptor.addElement(fieldName = "encryptionPubKey", isOptional = false)
        descriptor.addElement(fieldName = "encryptionPubKeyType", isOptional = false)
        descriptor.addElement(fieldName = "encryptionAlgorithm", isOptional = true)
        descriptor.addElement(fieldName = "signature", isOptional = false)
        descriptor.addElement(fieldName = "signatureType", isOptional = false)
        descriptor.addElement(fieldName = "signingPubKey", isOptional = false)
        descriptor.addElement(fieldName = "signingPubKeyType", isOptional = false)
    }

    /**
     * One serializer per element, in index order; the third is nullable, so encryptionAlgorithm
     * may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), String.serializer().nullable,
        String.serializer(), String.serializer(), String.serializer(), String.serializer()
    )

    override fun deserialize(decoder: Decoder): InMobileServerKeys {
        var encryptionPubKey: String? = null
        var encryptionPubKeyType: String? = null
        var encryptionAlgorithm: String? = null
        var signature: String? = null
        var signatureType: String? = null
        var signingPubKey: String? = null
        var signingPubKeyType: String? = null
        // Bit mask of the elements that were present in the input
        var seen = 0

        val composite = decoder.beginStructure(descriptor)
        // Formats that promise every element in declaration order take this path and read all
        // seven by fixed index, with no index loop.
        if (composite.decodeSequentially()) {
            encryptionPubKey = composite.decodeStringElement(descriptor, ElementIndex.encryptionPubKey)
            encryptionPubKeyType = composite.decodeStringElement(descriptor, ElementIndex.encryptionPubKeyType)
            encryptionAlgorithm = composite.decodeNullableSerializableElement(
                descriptor, ElementIndex.encryptionAlgorithm, String.serializer(), encryptionAlgorithm
            )
            signature = composite.decodeStringElement(descriptor, ElementIndex.signature)
            signatureType = composite.decodeStringElement(descriptor, ElementIndex.signatureType)
            signingPubKey = composite.decodeStringElement(descriptor, ElementIndex.signingPubKey)
            signingPubKeyType = composite.decodeStringElement(descriptor, ElementIndex.signingPubKeyType)
            // 127 is binary 1111111, one bit set for each of the seven elements, since this path
            // reads them all.
            seen = 127
        } else {
            // Otherwise elements may come in any order or be absent, so the loop asks for the next
            // index until DECODE_DONE.
            while (true) {
                // An index outside 0 to 6 falls to the else branch and throws
                // UnknownFieldException; a repeated key simply overwrites the earlier value.
                when (val index: Int = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    ElementIndex.encryptionPubKey -> {
                        encryptionPubKey = composite.decodeStringElement(descriptor, index)
                        // Bit values 1, 2, 4, 8, 16, 32 and 64 stand for indices 0 to 6. For
                        // example, input lacking only encryptionAlgorithm ends with seen = 127 - 4
                        // = 123.
                        seen = seen or 1
                    }
                    ElementIndex.encryptionPubKeyType -> {
                        encryptionPubKeyType = composite.decodeStringElement(descriptor, index)
                        seen = seen or 2
                    }
                    ElementIndex.encryptionAlgorithm -> {
                        // An explicit null here still counts as present, so bit 4 is set even when
                        // encryptionAlgorithm stays null.
                        encryptionAlgorithm = composite.decodeNullableSerializableElement(
                            descriptor, index, String.serializer(), encryptionAlgorithm
                        )
                        seen = seen or 4
                    }
                    ElementIndex.signature -> {
                        signature = composite.decodeStringElement(descriptor, index)
                        seen = seen or 8
                    }
                    ElementIndex.signatureType -> {
                        signatureType = composite.decodeStringElement(descriptor, index)
                        seen = seen or 16
                    }
                    ElementIndex.signingPubKey -> {
                        signingPubKey = composite.decodeStringElement(descriptor, index)
                        seen = seen or 32
                    }
                    ElementIndex.signingPubKeyType -> {
                        signingPubKeyType = composite.decodeStringElement(descriptor, index)
                        seen = seen or 64
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure opened by beginStructure once all elements are read.
        composite.endStructure(descriptor)
        // Any element absent from the input reaches the constructor as null, with its bit clear in
        // seen.
        return InMobileServerKeys(
            seen, encryptionPubKey, encryptionPubKeyType, encryptionAlgorithm,
            signature, signatureType, signingPubKey, signingPubKeyType
        )
    }

    override fun serialize(encoder: Encoder, value: InMobileServerKeys) {
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        // Suppresses the deprecation warning on write$Self, which writes the properties of value
        // into compositeOutput using this descriptor.
        @Suppress("deprecation")
        InMobileServerKeys.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    /**
     * Element positions in descriptor; each must stay in step with its addElement call.
     */
    private object ElementIndex {
        const val encryptionPubKey = 0
        const val encryptionPubKeyType = 1
        const val encryptionAlgorithm = 2
        const val signature = 3
        const val signatureType = 4
        const val signingPubKey = 5
        const val signingPubKeyType = 6
    }
}
