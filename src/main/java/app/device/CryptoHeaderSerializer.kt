/*
 * Converts the CryptoParams header section to and from any kotlinx.serialization format. It does
 * this through a hand-written serializer that implements the library's internal
 * GeneratedSerializer interface, which is why the file suppresses the visibility checks that would
 * otherwise reject those internal references. The descriptor fixes eleven element names and their
 * index order. serialize writes each element by that index, and deserialize reads the elements
 * back either sequentially or by index, recording each index read in a bitmask. Any element left
 * unread makes decoding fail with the list of absent wire names, so a value decodes only when all
 * eleven keys are present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Crypto section of the request header, serialized by [CryptoHeaderSerializer].
 * All eleven elements are required.
 */
@Serializable(with = CryptoHeaderSerializer::class)
data class CryptoParams(
    val peerEncPubkey: List<String>,
    val signingPubkey: String,
    @SerialName("wrappedSymEnckey") val wrappedSymEnKey: String?,
    val iv: String,
    @SerialName("body-md") val body: String,
    @SerialName("antiTamper-md") val antiTamper: String,
    val antiTamperMode: String,
    val asym: String,
    val sym: String,
    val encode: String,
    @SerialName("wrappedSymIntegKey") val wrappedSymInkeKey: String,
)

object CryptoHeaderSerializer : GeneratedSerializer<CryptoParams> {
    /**
     * An element's index is its position among the addElement calls. deserialize, serialize,
     * childSerializers and the missing-field names all rely on this same order, so reordering or
     * inserting an element means updating every index and bit in the object. These are the wire
     * names, which differ from the property names at indices 2, 4, 5 and 10.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.belnevio.sse.models.HeaderData.Crypto", this, 11
    ).apply {
        // The false flag marks every element as required, including wrappedSymEnckey: its value
        // may be null, but the key must still appear.
        addElement("peerEncPubkey", false)
        addElement("signingPubkey", false)
        addElement("wrappedSymEnckey", false)
        addElement("iv", false)
        addElement("body-md", false)
        addElement("antiTamper-md", false)
        addElement("antiTamperMode", false)
        addElement("asym", false)
        addElement("sym", false)
        addElement("encode", false)
        addElement("wrappedSymIntegKey", false)
    }

    /**
     * Entries are matched to descriptor elements by position; only index 2 is nullable, which
     * matches the nullable wrappedSymEnKey property.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ListSerializer(String.serializer()),
        String.serializer(),
        String.serializer().nullable,
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
    )

    /**
     * Each element index i owns bit i of seen, so the complete mask 0b11111111111 equals 2047.
     */
    override fun deserialize(decoder: Decoder): CryptoParams {
        val d = decoder.beginStructure(descriptor)
        var seen = 0
        var peerEncPubkey: List<String>? = null
        var signingPubkey: String? = null
        var wrappedSymEnKey: String? = null
        var iv: String? = null
        var body: String? = null
        var antiTamper: String? = null
        var antiTamperMode: String? = null
        var asym: String? = null
        var sym: String? = null
        var encode: String? = null
        var wrappedSymInkeKey: String? = null
        // Formats that report sequential decoding deliver the elements in index order without
        // indices, so all eleven are read in a row and every bit is set at once.
        if (d.decodeSequentially()) {
            peerEncPubkey = d.decodeSerializableElement(descriptor, 0, ListSerializer(String.serializer()), null)
            signingPubkey = d.decodeStringElement(descriptor, 1)
            wrappedSymEnKey = d.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            iv = d.decodeStringElement(descriptor, 3)
            body = d.decodeStringElement(descriptor, 4)
            antiTamper = d.decodeStringElement(descriptor, 5)
            antiTamperMode = d.decodeStringElement(descriptor, 6)
            asym = d.decodeStringElement(descriptor, 7)
            sym = d.decodeStringElement(descriptor, 8)
            encode = d.decodeStringElement(descriptor, 9)
            wrappedSymInkeKey = d.decodeStringElement(descriptor, 10)
            seen = 0b11111111111
        } else {
            // Here elements may arrive in any order. A repeated key for a string element replaces
            // the earlier value, while for indices 0 and 2 the value read so far is handed to the
            // decoder as the previous value.
            while (true) {
                // DECODE_DONE ends the loop, and any index outside 0..10 raises
                // UnknownFieldException.
                when (val i = d.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        peerEncPubkey = d.decodeSerializableElement(descriptor, 0, ListSerializer(String.serializer()), peerEncPubkey)
                        seen = seen or (1 shl 0)
                    }
                    1 -> {
                        signingPubkey = d.decodeStringElement(descriptor, 1)
                        seen = seen or (1 shl 1)
                    }
                    2 -> {
                        wrappedSymEnKey = d.decodeNullableSerializableElement(descriptor, 2, String.serializer(), wrappedSymEnKey)
                        seen = seen or (1 shl 2)
                    }
                    3 -> {
                        iv = d.decodeStringElement(descriptor, 3)
                        seen = seen or (1 shl 3)
                    }
                    4 -> {
                        body = d.decodeStringElement(descriptor, 4)
                        seen = seen or (1 shl 4)
                    }
                    5 -> {
                        antiTamper = d.decodeStringElement(descriptor, 5)
                        seen = seen or (1 shl 5)
                    }
                    6 -> {
                        antiTamperMode = d.decodeStringElement(descriptor, 6)
                        seen = seen or (1 shl 6)
                    }
                    7 -> {
                        asym = d.decodeStringElement(descriptor, 7)
                        seen = seen or (1 shl 7)
                    }
                    8 -> {
                        sym = d.decodeStringElement(descriptor, 8)
                        seen = seen or (1 shl 8)
                    }
                    9 -> {
                        encode = d.decodeStringElement(descriptor, 9)
                        seen = seen or (1 shl 9)
                    }
                    10 -> {
                        wrappedSymInkeKey = d.decodeStringElement(descriptor, 10)
                        seen = seen or (1 shl 10)
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // The structure is closed before the completeness check, so a missing field is reported
        // only after the decoder has finished the whole object.
        d.endStructure(descriptor)
        // Example: if only iv (bit 3) was never read, seen is 2047 - 8 = 2039, the comparison
        // fails, and the exception lists just "iv".
        if (seen and 0b11111111111 != 0b11111111111) {
            // Missing names are gathered in index order using the descriptor's wire names, so
            // several absent keys are reported together in one exception.
            val missingFields = buildList {
                if (seen and (1 shl 0) == 0) add("peerEncPubkey")
                if (seen and (1 shl 1) == 0) add("signingPubkey")
                if (seen and (1 shl 2) == 0) add("wrappedSymEnckey")
                if (seen and (1 shl 3) == 0) add("iv")
                if (seen and (1 shl 4) == 0) add("body-md")
                if (seen and (1 shl 5) == 0) add("antiTamper-md")
                if (seen and (1 shl 6) == 0) add("antiTamperMode")
                if (seen and (1 shl 7) == 0) add("asym")
                if (seen and (1 shl 8) == 0) add("sym")
                if (seen and (1 shl 9) == 0) add("encode")
                if (seen and (1 shl 10) == 0) add("wrappedSymIntegKey")
            }
            throw MissingFieldException(missingFields, "com.belnevio.sse.models.HeaderData.Crypto")
        }
        // The constructor is reached only after every bit is set, meaning each variable was
        // assigned by its decode call. wrappedSymEnKey is the one left without a cast, because its
        // element was decoded as nullable and may legitimately hold null.
        @Suppress("UNCHECKED_CAST")
        return CryptoParams(
            peerEncPubkey = peerEncPubkey as List<String>,
            signingPubkey = signingPubkey!!,
            wrappedSymEnKey = wrappedSymEnKey,
            iv = iv!!,
            body = body!!,
            antiTamper = antiTamper!!,
            antiTamperMode = antiTamperMode!!,
            asym = asym!!,
            sym = sym!!,
            encode = encode!!,
            wrappedSymInkeKey = wrappedSymInkeKey!!,
        )
    }

    /**
     * Writes all eleven elements in descriptor order and passes index 2 to the encoder even when
     * its value is null, so the encoder decides how that null is written.
     */
    override fun serialize(encoder: Encoder, value: CryptoParams) {
        val e = encoder.beginStructure(descriptor)
        e.encodeSerializableElement(descriptor, 0, ListSerializer(String.serializer()), value.peerEncPubkey)
        e.encodeStringElement(descriptor, 1, value.signingPubkey)
        e.encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.wrappedSymEnKey)
        e.encodeStringElement(descriptor, 3, value.iv)
        e.encodeStringElement(descriptor, 4, value.body)
        e.encodeStringElement(descriptor, 5, value.antiTamper)
        e.encodeStringElement(descriptor, 6, value.antiTamperMode)
        e.encodeStringElement(descriptor, 7, value.asym)
        e.encodeStringElement(descriptor, 8, value.sym)
        e.encodeStringElement(descriptor, 9, value.encode)
        e.encodeStringElement(descriptor, 10, value.wrappedSymInkeKey)
        e.endStructure(descriptor)
    }
}
