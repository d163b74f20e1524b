/*
 * Decrypts and decodes a server reply into a Response2. The body must be JSON containing
 * "encryptedBody". Its Base64 header supplies the crypto parameters, and the wrapped AES key is
 * unwrapped by client.encryptedPayload under the asymmetric algorithm the header names. The body
 * is then decrypted with GcmDecryptor, optionally decompressed, validated against the stored
 * signing public key and parsed. InMobileException subclasses propagate unchanged, and any other
 * failure is logged and wrapped in InvalidResponseException.
 */
package app.device

import com.belnevio.InMobileException
import com.belnevio.InMobileFailedException
import com.belnevio.InvalidResponseException

import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

// Unpacks an encrypted server response and decodes it into a Response2
internal suspend fun ResponseDecryptLambda(client: PayloadCodec, body: ByteArray): Response2 {

    // Requires an initialized configuration
    val config =
        client.sdkStoreAccessor.initParams()

    // This runs outside the try block, so an uninitialized device surfaces as
    // InMobileFailedException before any parsing.
    if (config == null) {
        throw InMobileFailedException("The device is not initialized")
    }

    val skeyResponse = String(body, Charsets.UTF_8)
    // A plain substring check on the raw text rejects non-envelope bodies before JSON decoding,
    // and the error message echoes the whole body.
    if (!skeyResponse.contains("encryptedBody", false)) {
        throw InvalidResponseException("Invalid response from the server - $skeyResponse")
    }

    try {
        val responseBody =
            client.jsonCodec.decode(
                skeyResponse,
                EncryptedPayload2.serializer(),
            )

        val header =
            responseBody.header

        val envelope =
            client.jsonCodec.decodeBytes(
                Base64Codec
                    .decodeBase64(header.data),
                HeaderData.serializer(),
            )
        val cryptoParams =
            envelope.crypto
        val wrappedKey = cryptoParams.wrappedSymEnKey
        // Without a wrapped key the AES key cannot be recovered, so the response is rejected here.
        if (wrappedKey == null) {
            throw InvalidResponseException("Failed to validate response payload due to missing keys")
        }

        val cipher =
            client.encryptedPayload
        val rsaSpec: OaepAlgorithm =
            OaepAlgorithmResolver.fromAlgorithmName(cryptoParams.asym)
        val ephemeralKey: ByteArray = cipher.decrypt(
            Base64Codec
                .decodeBase64(wrappedKey)
            ,
            rsaSpec,
        )

        val secretKey = SecretKeySpec(ephemeralKey, "AES")

        val ivBytes: ByteArray = Base64Codec
            .decodeBase64(cryptoParams.iv)

        // A failed decryption rejects the response
        val compressedData: ByteArray = runCatching {
            GcmDecryptor(ivBytes, secretKey, Base64Codec.decodeBase64(responseBody.encryptedBody))()
        }.getOrElse {
            Logger.log(85114, it)
            throw InvalidResponseException("Failed to decrypt response payload", it)
        }

        // A missing gzip flag is treated as uncompressed.
        val compressed = header.gzip ?: false
        val rawData = if (compressed) client.decompress(compressedData) else compressedData

        // The flag is stored before validation, so it is recorded even when validation then
        // throws.
        client.remoteConfigStore.setGzipSupport(compressed)

        // Validation receives the decompressed and the still-compressed bytes plus both decoded
        // envelopes.
        client.validateResponse(
            Base64Codec
                .decodeBase64(config.serverKeys.signingPubKey),
            rawData,
            compressedData,
            envelope,
            responseBody
        )

        val theProcessor = Response2.serializer()
        return client.jsonCodec.decodeBytes(
            rawData,
            theProcessor
        )
    } catch (e: Exception) {
        // SDK exceptions keep their specific type instead of being wrapped as a generic error.
        if (e is InMobileException) {
            throw e
        }
        Logger.log(81235, "An error occurred when trying to unpack an opaque object", arrayOf<Any>())
        Logger.log(81235, e)
        throw InvalidResponseException("An unexpected error has occurred", e)
    }
}
