/*
 * Builds and checks the encrypted envelope exchanged with the server. encode serializes the log
 * sources with device data into JSON, optionally gzips it, encrypts it under a fresh AES key,
 * wraps that key and a separate HMAC key with the server's public key, and nests everything in a
 * serialized EncryptedPayload2. decode hands the response bytes and this codec to
 * ResponseDecryptLambda. The replay check keeps its list of seen message ids in sharedPrefs, so
 * its state carries across calls and app restarts.
 */
package app.device

import com.belnevio.InMobileFailedException
import com.belnevio.InvalidResponseException
import com.belnevio.MMEUtilities
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.builtins.ListSerializer

class PayloadCodec(
    internal val encryptedPayload: CryptoProvider,
    private val dataFetcher: DataFetcher,
    private val cache: DeviceInfoCollector2,
    private val appContextHolder: AppContextHolder,
    internal val remoteConfigStore: RemoteConfigStore,
    internal val jsonCodec: JsonCodec,
    private val sharedPrefs: EncryptedPreferenceStore,
    internal val sdkStoreAccessor: SdkStoreAccessor
) {

    /**
     * Wraps the application objects, with the device's metadata, into the encrypted payload sent to
     * the server: JSON, gzip when the server supports it, AES-256-GCM under a fresh key that is
     * wrapped for the server's encryption key, and an HMAC under a second wrapped key.
     */
    suspend fun encode(objs: List<LogSource>): ByteArray = coroutineScope {
        // Server keys come from the stored init parameters, so encode fails until the device has
        // been initialized.
        val keys = (sdkStoreAccessor.initParams() ?: throw InMobileFailedException("The device is not initialized")).serverKeys
        val json = jsonCodec.encodeBytes(OpaqueObject(objs, cache.collectDefault()), OpaqueObject.serializer())
        // A null flag counts as false, so the body stays uncompressed unless remote config enables
        // gzip; the same flag is echoed in the Header so the receiver knows whether to inflate.
        val gzip = remoteConfigStore.gzipSupport() == true
        val body = if (gzip) compress(json) else json
        val aesKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val integrityKey = KeyGenerator.getInstance("HmacSHA256").generateKey()
        // A 12-byte IV is the usual GCM nonce length; it is drawn fresh on each call, along with
        // the AES key.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val encryptedBody = encryptedPayload.encryptWithKey(aesKey, body, iv)
        val serverKey = Base64Codec.decodeBase64(keys.encryptionPubKey)
        val oaep = OaepAlgorithmResolver.fromAlgorithmName(keys.encryptionAlgorithm)
        // The device's public key is sent both as the peer encryption key and as the signing key.
        val devicePublicKey = DigestUtils.base64(encryptedPayload.publicKey().encoded)
        // body carries a digest of the plaintext after optional compression, while the HMAC below
        // covers the ciphertext; both symmetric keys are wrapped with the same server key and OAEP
        // setting.
        val crypto = CryptoParams(
            peerEncPubkey = listOf(devicePublicKey),
            signingPubkey = devicePublicKey,
            wrappedSymEnKey = DigestUtils.base64(encryptedPayload.encrypt(aesKey.encoded, serverKey, oaep)),
            iv = DigestUtils.base64(iv),
            body = DigestUtils.base64(encryptedPayload.hash(body)),
            antiTamper = "SHA-256",
            antiTamperMode = "HMAC",
            asym = keys.encryptionAlgorithm ?: "RSAES-OAEP",
            sym = "AES-256-GCM",
            encode = "base64",
            wrappedSymInkeKey = DigestUtils.base64(encryptedPayload.encrypt(integrityKey.encoded, serverKey, oaep)),
        )
        // messageId is "1." plus 16 random characters; checkReplayDetection parses the leading
        // number as a version and stores the part after the dot.
        val header = jsonCodec.encodeBytes(
            HeaderData(AntiReplay2("1.${generateRandomString()}", MMEUtilities.formatTimestamp(System.currentTimeMillis())), crypto),
            HeaderData.serializer(),
        )
        // The MAC covers the encrypted body, keyed with the integrity key the server recovers from
        // wrappedSymInkeKey.
        val mac = Mac.getInstance("HmacSHA256").apply { init(integrityKey) }.doFinal(encryptedBody)
        jsonCodec.encodeBytes(
            EncryptedPayload2(
                DigestUtils.base64(encryptedBody),
                Header(DigestUtils.base64(header), DigestUtils.base64(encryptedPayload.hash(header)), gzip),
                Integrity("", DigestUtils.base64(mac), "HMAC-SHA256"),
            ),
            EncryptedPayload2.serializer(),
        )
    }

    /**
     * Opens a server response (see ResponseDecryptLambda).
     */
    suspend fun decode(body: ByteArray): Response2 = ResponseDecryptLambda(this, body)

    /**
     * Produces the 16-character random part of the anti-replay message id.
     */
    private fun generateRandomString(): String {
        val alphabet = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val len = 16
        val b = ByteArray(len)
        SecureRandom().nextBytes(b)
        // each random byte is masked down to an index into the alphabet
        return (0 until len).map { alphabet[b[it].toInt() and (alphabet.size - 1)] }.joinToString("")
    }

    /**
     * The inner use closes the GZIP stream before toByteArray, which writes the gzip trailer;
     * reading the buffer earlier would give incomplete output. Any failure surfaces as
     * InMobileFailedException.
     */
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

    /**
     * Inflates in 1024-byte chunks until read returns -1; corrupt or non-gzip input is rethrown as
     * InMobileFailedException.
     */
    internal fun decompress(compressedData: ByteArray): ByteArray {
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

    /**
     * Rejects responses that are too old or whose id was already seen, then records the id.
     * Example: "1.abc" splits into version 1, which passes, and id "abc"; an id without a dot
     * fails on parts[1].
     */
    fun checkReplayDetection(fromHeader: AntiReplay2) {
        val parts = fromHeader.messageId.split(".")
        if (parts[0].toInt() < 0)
            throw InvalidResponseException("Replay detection message version outdated")

        // Maximum accepted message age in milliseconds (defaults to 12 hours)
        val timeFrame =
            (remoteConfigStore.replayDetectionThreshold() ?: 43200000L)
        val messageTime = MMEUtilities.getTimestamp(fromHeader.time)

        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - messageTime

        // Example: with the default 43,200,000 ms, a message stamped 13 hours ago gives 46,800,000
        // and is rejected; one exactly 12 hours old is also rejected because the test is >=.
        val isExpired = timeDiff >= timeFrame

        if (isExpired) {
            throw InvalidResponseException("Replay detection message expired")
        }

        val listType = ListSerializer(AntiReplay.serializer())
        val key = "replayDetectionList"
        // With no stored list the duplicate check runs against an empty list, so it passes.
        val replayList: List<AntiReplay> = sharedPrefs.getObject(ColorPalette.COLORBOX_BLACK, key, listType) ?: emptyList()

        // Check if messageId is in the list
        val messageIdExists = replayList.any {
            it.messageId == parts[1]
        }

        if (messageIdExists) {
            throw InvalidResponseException("Replay detection duplicate message ID")
        }
        // Drop the leading expired entries, then record this message
        val newList = replayList
            .dropWhile { System.currentTimeMillis() - it.messageTs >= timeFrame }
            .toMutableList()
            .also { it.add(AntiReplay(parts[1], messageTime)) }

        // Stored timestamps are the message's own time rather than receipt time, so later pruning
        // ages entries from when they were stamped.
        sharedPrefs.putObject(
            ColorPalette.COLORBOX_BLACK,
            key,
            newList,
            listType
        )
    }

    /**
     * Runs the replay check, then verifies the signature over the decrypted payload, then compares
     * the compressed payload's digest with the header's crypto.body, matching how encode fills
     * body; each failure throws InvalidResponseException.
     */
    internal fun validateResponse(
        responseKey: ByteArray, decryptedPayload: ByteArray, compressedPayload: ByteArray, resHeaderData: HeaderData, jsonResponse: EncryptedPayload2
    ) {
        // Validate Response
        val signaturePayload = Base64Codec.decodeBase64(jsonResponse.integrity.signature)
        // A missing flag counts as enabled, so replay checks run unless remote config sets it to
        // false.
        if (remoteConfigStore.replayDetectionEnabled() ?: true) { // remote config flag to validate replay detection
            checkReplayDetection(resHeaderData.antiReplay)
        }
        if (!encryptedPayload.verifySignature(decryptedPayload, signaturePayload, responseKey)){
            throw InvalidResponseException( "Failed to validate response payload signature") }

        // Validate Response Digest
        if (resHeaderData.crypto.body != DigestUtils.base64(encryptedPayload.hash(compressedPayload))){
            throw InvalidResponseException( "Failed to validate response digest")
        }
    }

}
