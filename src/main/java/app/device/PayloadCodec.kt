package app.device

import com.belnevio.InMobileFailedException
import com.belnevio.InvalidResponseException
import com.belnevio.MMEUtilities
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.text.Charsets
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.builtins.ListSerializer

class PayloadCodec(
    private val encryptedPayload: EncryptedPayload2,
    private val dataFetcher: DataFetcher2,
    private val cache: DeviceInfoCollector2,
    private val appContextHolder: AppContextHolder,
    private val remoteConfigStore: RemoteConfigStore,
    private val jsonCodec: JsonCodec,
    private val sharedPrefs: EncryptedPreferenceStore,
    private val sdkStoreAccessor: SdkStoreAccessor
) {

    private fun generateRandomString(): String {
        val alphabet = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val len = 16
        val b = ByteArray(len)
        SecureRandom().nextBytes(b)
        // each random byte is masked down to an index into the alphabet
        return (0 until len).map { alphabet[b[it].toInt() and (alphabet.size - 1)] }.joinToString("")
    }

    private fun compress(payload: ByteArray): ByteArray {
        try {
            ByteArrayOutputStream().use { baos ->
                GZIPOutputStream(baos).use { gzip ->
                    gzip.write(payload, 0, payload.size)
                }
                return baos.toByteArray()
            }
        } catch (e: Exception) {
            throw InMobileFailedException("Failed to compress payload", e)
        }
    }

    private fun decompress(compressedData: ByteArray): ByteArray {
        try {
            ByteArrayOutputStream().use { baos ->
                GZIPInputStream(ByteArrayInputStream(compressedData)).use { gzipInputStream ->
                    val buffer = ByteArray(1024)
                    var len: Int
                    while (gzipInputStream.read(buffer).also { len = it } != -1) {
                        baos.write(buffer, 0, len)
                    }
                }
                return baos.toByteArray()
            }
        } catch (e: Exception) {
            throw InMobileFailedException("Failed to decompress payload", e)
        }
    }

    fun checkReplayDetection(fromHeader: AntiReplayHeader) {
        val parts = fromHeader.messageId.split(".")
        if (parts[0].toInt() < 0)
            throw InvalidResponseException("Replay detection message version outdated")

        // Maximum accepted message age in milliseconds (defaults to 12 hours)
        val timeFrame =
            (remoteConfigStore.getLong(19347) ?: 43200000L)
        val messageTime = MMEUtilities.getTimestamp(fromHeader.messageTime)

        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - messageTime

        val isExpired = timeDiff >= timeFrame

        if (isExpired) {
            throw InvalidResponseException("Replay detection message expired")
        }

        val listType = ListSerializer(AntiReplay.serializer())
        val key = "replayDetectionList"
        val replayList: List<AntiReplay> = sharedPrefs.getList(StorageScope.COLORBOX_BLACK, key, listType) ?: emptyList()

        // Check if messageId is in the list
        val messageIdExists = replayList.any {
            it.messageId == parts[1]
        }

        if (messageIdExists) {
            throw InvalidResponseException("Replay detection duplicate message ID")
        }
        // Drop the leading expired entries, then record this message
        val newList = replayList
            .dropWhile { System.currentTimeMillis() - it.timestamp >= timeFrame }
            .toMutableList()
            .also { it.add(AntiReplay(parts[1], messageTime)) }

        sharedPrefs.setList(
            StorageScope.COLORBOX_BLACK,
            key,
            newList,
            listType
        )
    }

    suspend fun decryptResponse(encryptedPayload: ByteArray) = coroutineScope {
        val jsonString = encryptedPayload.decodeToString()
        val responseJSONObject = jsonCodec.decodeFromString<Map<String, String>>(jsonString)

        // Decrypt Response
        responseJSONObject["payload"]?.let {
            return@coroutineScope responseJSONObject["encryptKey"]
                ?.let { it1 ->
                    val unwrapResp = unwrapData(it, it1)
                    return@let unwrapResp
                }
        }
    }

    private fun validateResponse(
        decryptedPayload: ByteArray, compressedPayload: ByteArray, resHeaderData: HeaderData, jsonResponse: EncryptedPayload
    ) {
        // Validate Response
        val responseKey = jsonResponse.config.payloadKey.toByteArray(Charsets.UTF_8)
        val signaturePayload = CodecUtils.decode(jsonResponse.integrity.signature)
        if (remoteConfigStore.getBoolean(42558) ?: true) { // remote config flag to validate replay detection
            checkReplayDetection(resHeaderData.antiReplay)
        }
        if (!encryptedPayload.verifySignature(decryptedPayload, responseKey, signaturePayload)){
            throw InvalidResponseException( "Failed to validate response payload signature") }

        // Validate Response Digest
        if (resHeaderData.cryptoParams.digest != DigestUtils.digest(DigestUtils.toBytes(compressedPayload))){
            throw InvalidResponseException( "Failed to validate response digest")
        }
    }

}
