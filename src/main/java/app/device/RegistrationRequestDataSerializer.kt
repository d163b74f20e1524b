package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for DeviceRecord with 13 elements. Indices 0..12 must line up across the descriptor,
 * childSerializers, writeSelf and the when branches below.
 */
object RegistrationRequestDataSerializer : GeneratedSerializer<DeviceRecord> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.RegistrationRequest.Data",
            this, 13).apply {
            addElement("accountGUID", false)
            addElement("broadcastSupported", false)
            addElement("ia_id_3", false)
            addElement("pid", false)
            addElement("platform", false)
            addElement("publicEncryptionKey", false)
            addElement("publicSigningKey", false)
            addElement("requireSiglist", false)
            addElement("sdkVersion", false)
            addElement("status", false)
            addElement("supportsRegResponse", false)
            addElement("type", false)
            addElement("wifiMacAddress", false)
        }

    /**
     * Entries 0, 2 and 11 accept null. Entry 3 reuses DeviceRecord's own serializer for the string
     * list.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val subsetSerializer = DeviceRecord.childSerializers()[3]
        return arrayOf(
            StringSerializer.nullable,
            BooleanSerializer,
            StringSerializer.nullable,
            subsetSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            BooleanSerializer,
            StringSerializer,
            StringSerializer,
            BooleanSerializer,
            StringSerializer.nullable,
            StringSerializer)
    }

    override fun serialize(encoder: Encoder, value: DeviceRecord)
    {
        val compositeEncoder = encoder.beginStructure(descriptor)
        DeviceRecord.writeSelf(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DeviceRecord
    {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val localSerializers: Array<KSerializer<*>> =DeviceRecord.childSerializers()
        // One bit per element index: bit n set means element n was read, e.g. index 4 sets 0x10.
        var bitMask0 = 0
        var accountGuid: String? = null
        var broadcastSupported = false
        var ia_id_3: String? = null
        var recordSubset: List<String>? = null
        var pid: String? = null
        var publicEncryptionKey: String? = null
        var publicSigningKey: String? = null
        var requireSiglist: Boolean = false
        var sdkVersion: String? = null
        var status: String? = null
        var supportsRegResponse = false
        var type: String? = null
        var wifiMacAddress: String? = null
        // True means keep looping. It is set only when the decoder is not sequential, so the two
        // paths never both run.
        var endOfLoop = false
        // A sequential decoder yields all 13 elements in index order, so each is read once,
        // directly.
        if (compositeDecoder.decodeSequentially()) {
            // A nullable decode, so an explicit null is accepted and leaves accountGuid null.
            accountGuid = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                0,
                StringSerializer,
                accountGuid
            )
            broadcastSupported = compositeDecoder.decodeBooleanElement(descriptor, 1)
            ia_id_3 = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                2,
                StringSerializer,
                ia_id_3
            )
            // The prior value is passed in, so a repeated element is handed to the decoder along
            // with the earlier list.
            recordSubset = compositeDecoder.decodeSerializableElement(
                descriptor,
                3,
                localSerializers[3] as DeserializationStrategy<List<String>?>,
                recordSubset
            )
            pid = compositeDecoder.decodeStringElement(descriptor, 4)
            publicEncryptionKey = compositeDecoder.decodeStringElement(descriptor, 5)
            publicSigningKey = compositeDecoder.decodeStringElement(descriptor, 6)
            requireSiglist = compositeDecoder.decodeBooleanElement(descriptor, 7)
            sdkVersion = compositeDecoder.decodeStringElement(descriptor, 8)
            status = compositeDecoder.decodeStringElement(descriptor, 9)
            supportsRegResponse = compositeDecoder.decodeBooleanElement(descriptor, 10)
            type = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                11,
                StringSerializer,
                type
            )
            wifiMacAddress = compositeDecoder.decodeStringElement(descriptor, 12)
            // 0x1FFF = 2^13 - 1, which sets bits 0..12 and marks every element as read.
            bitMask0 = 0x00001FFF
        }
        else
        {
            endOfLoop = true
        }
        // Indexed path: elements may arrive in any order or be absent. The loop stops at -1.
        while (endOfLoop) {
            var decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
            // Each branch ORs in 1 shl index. An index outside 0..12 throws UnknownFieldException
            // instead of being skipped.
            when (decodeElementIndex)
            {
                -1 -> {
                    endOfLoop = false
                }

                0 -> {
                    accountGuid = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        StringSerializer,
                        accountGuid
                    )
                    bitMask0 = bitMask0 or 0x00000001
                }

                1 -> {
                    broadcastSupported = compositeDecoder.decodeBooleanElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x00000002
                }

                2 -> {
                    ia_id_3 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        StringSerializer,
                        ia_id_3
                    )
                    bitMask0 = bitMask0 or 0x00000004
                }

                3 -> {
                    recordSubset = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        3,
                        localSerializers[3] as DeserializationStrategy<List<String>?>,
                        recordSubset
                    )
                    bitMask0 = bitMask0 or 0x00000008
                }

                4 -> {
                    pid = compositeDecoder.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0x00000010
                }

                5 -> {
                    publicEncryptionKey = compositeDecoder.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0x00000020
                }

                6 -> {
                    publicSigningKey = compositeDecoder.decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0x00000040
                }

                7 -> {
                    requireSiglist = compositeDecoder.decodeBooleanElement(descriptor, 7)
                    bitMask0 = bitMask0 or 0x00000080
                }

                8 -> {
                    sdkVersion = compositeDecoder.decodeStringElement(descriptor, 8)
                    bitMask0 = bitMask0 or 0x00000100
                }

                9 -> {
                    status = compositeDecoder.decodeStringElement(descriptor, 9)
                    bitMask0 = bitMask0 or 0x00000200
                }

                10 -> {
                    supportsRegResponse = compositeDecoder.decodeBooleanElement(descriptor, 10)
                    bitMask0 = bitMask0 or 0x00000400
                }

                11 -> {
                    type = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        StringSerializer,
                        type
                    )
                    bitMask0 = bitMask0 or 0x00000800
                }

                12 -> {
                    wifiMacAddress = compositeDecoder.decodeStringElement(descriptor, 12)
                    bitMask0 = bitMask0 or 0x00001000
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Arguments follow constructor order, not the descriptor's names. bitMask0 goes first and
        // shows which fields were actually read, since unread booleans stay false and unread
        // strings stay null.
        return DeviceRecord(bitMask0,
            accountGuid,
            broadcastSupported,
            ia_id_3,
            recordSubset,
            pid,
            publicEncryptionKey,
            publicSigningKey,
            requireSiglist,
            sdkVersion,
            status,
            supportsRegResponse,
            type,
            wifiMacAddress)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}
