/*
 * Converts an InMobileConfig to and from any kotlinx.serialization format as eight indexed
 * elements: accountID and serverKeys are required, and the other six may be absent or null. The
 * descriptor fixes each element's name and index, and childSerializers gives the serializer for
 * each index in that same order, so the two must change together. deserialize reads the elements
 * either in one fixed sequence or by the index the decoder reports. It records which elements it
 * read in a bitmask and passes that mask to the InMobileConfig constructor. serialize hands
 * element writing to InMobileConfig's write$Self$tw.
 */
package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InMobileServerKeys

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object InMobileConfigSerializer : GeneratedSerializer<InMobileConfig> {
    /**
     * Indices 0–7 here are the numbers that deserialize matches on and the bit positions in its
     * seen mask. A true second argument marks an element optional, so input may omit it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.InMobileConfig", this, 8).apply {
        addElement("accountID", false)
        addElement("serverKeys", false)
        addElement("appID", true)
        addElement("advertisingID", true)
        addElement("registerURL", true)
        addElement("logURL", true)
        addElement("sigListUpdateInterval", true)
        addElement("burstURL", true)
    }

    /**
     * Entry n must match descriptor element n: index 1 is InMobileServerKeys, index 6 is a
     * nullable Int, and the rest are Strings that are nullable from index 2 on.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        InMobileServerKeysSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable
    )

    /**
     * Every local starts null, so an element missing from input stays null. Only the seen mask
     * shows whether it was actually present.
     */
    override fun deserialize(decoder: Decoder): InMobileConfig {
        var accountId: String? = null
        var serverKeys: InMobileServerKeys? = null
        var appId: String? = null
        var advertisingId: String? = null
        var registerUrl: String? = null
        var logUrl: String? = null
        var sigListUpdateInterval: Int? = null
        var burstUrl: String? = null
        // bit n is set once element n has been read
        var seen = 0
        var index: Int
        val composite = decoder.beginStructure(descriptor)
        // The decoder chooses sequential mode and then supplies all eight elements in index order,
        // so each is read once with no previous value.
        if (composite.decodeSequentially()) {
            accountId = composite.decodeStringElement(descriptor, 0)
            serverKeys = composite.decodeSerializableElement(descriptor, 1, InMobileServerKeysSerializer, null)
            appId = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            advertisingId = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            registerUrl = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            logUrl = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            sigListUpdateInterval = composite.decodeNullableSerializableElement(descriptor, 6, IntSerializer, null)
            burstUrl = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
            // 255 is 0xFF, which sets bits 0–7 and marks all eight elements as read.
            seen = 255
        } else {
            var deleteMarkers = true
            while (deleteMarkers) {
                // The loop ends only on DECODE_DONE, and elements may arrive in any order or be
                // skipped. Any other index outside 0–7 throws UnknownFieldException.
                index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> deleteMarkers = false
                    0 -> {
                        accountId = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The current value is passed as the previous one, so a repeated element
                        // is decoded against what was already read. Setting the bit again changes
                        // nothing.
                        serverKeys = composite.decodeSerializableElement(descriptor, 1, InMobileServerKeysSerializer, serverKeys)
                        seen = seen or 2
                    }
                    2 -> {
                        appId = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, appId)
                        seen = seen or 4
                    }
                    3 -> {
                        advertisingId = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, advertisingId)
                        // Example: reading elements 0, 1 and 3 leaves seen = 1 or 2 or 8 = 11
                        // (0x0B).
                        seen = seen or 0x8
                    }
                    4 -> {
                        registerUrl = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, registerUrl)
                        seen = seen or 0x10
                    }
                    5 -> {
                        logUrl = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, logUrl)
                        seen = seen or 0x20
                    }
                    6 -> {
                        sigListUpdateInterval = composite.decodeNullableSerializableElement(descriptor, 6, IntSerializer, sigListUpdateInterval)
                        seen = seen or 0x40
                    }
                    7 -> {
                        burstUrl = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, burstUrl)
                        seen = seen or 0x80
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Both branches reach this point, so the structure is closed once after all elements are
        // read and before the object is built.
        composite.endStructure(descriptor)
        // Because the mask goes in first, an optional element that was present with a null value
        // still counts as read, unlike one that was absent.
        return InMobileConfig(seen, accountId, serverKeys, appId, advertisingId, registerUrl, logUrl, sigListUpdateInterval, burstUrl)
    }

    override fun serialize(encoder: Encoder, value: InMobileConfig) {
        val composite = encoder.beginStructure(descriptor)
        // Writing the elements is handed to InMobileConfig.write$Self$tw between
        // beginStructure and endStructure.
        InMobileConfig.`write$Self$tw`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
