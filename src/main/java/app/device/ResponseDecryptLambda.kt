package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InMobileException
import com.belnevio.InMobileFailedException
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidResponseException

import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

// Unpacks an encrypted server response and decodes it into a Response2
internal suspend fun ResponseDecryptLambda(client: PayloadCodec, body: ByteArray): Response2 {

    // Requires an initialized configuration
    val config =
        PayloadCodec.configState(client).configValue(164391) as InMobileConfig?

    if (config == null) {
        throw InMobileFailedException("The device is not initialized")
    }

    PayloadCodec.eventSink(client).notifyEvent(88973, body)

    val skeyResponse = String(body, Charsets.UTF_8)
    // Checked on the raw text before any JSON parsing; the full response goes into the error
    // message.
    if (!skeyResponse.contains("encryptedBody", false)) {
        throw InvalidResponseException("Invalid response from the server - $skeyResponse")
    }

    try {
        val responseBody =
            (PayloadCodec.jsonCodec(client).decode(
                183731 ,
                skeyResponse,
                ResponseEnvelope.serializer(),
            )) as ResponseEnvelope

        val header =
            responseBody.property(143122) as ResponseHeader
        PayloadCodec.eventSink(client).notifyEvent(162464, header)

        // The header value is decoded, then parsed as a second envelope holding the crypto
        // parameters.
        val envelope =
            PayloadCodec.jsonCodec(client).decode(
                90901,
                CodecUtils
                    .decode(header.headerValue(106375) as String),
                EncryptionEnvelope.serializer(),
            ) as EncryptionEnvelope
        val cryptoParams =
            envelope.envelopeValue(19345) as CryptoParams
        // Without the wrapped key there is nothing to unwrap, so the response is rejected before
        // any key handling.
        if (cryptoParams.paramValue(5824) == null) {
            throw InvalidResponseException("Failed to validate response payload due to missing keys")
        }

        val cipher =
            PayloadCodec.cipherHelper(client)
        val rsaSpec: CipherSpec =
            CipherSpec.forName(116041, cryptoParams.paramValue(75441) as String) as CipherSpec
        // The unwrapped bytes become the AES key for the payload.
        val ephemeralKey: ByteArray = cipher.unwrapKey(
            CodecUtils
                .decode(cryptoParams.paramValue(5824) as String)
            ,
            rsaSpec,
        )

        val secretKey = SecretKeySpec(ephemeralKey, "AES")

        val ivBytes: ByteArray = CodecUtils
            .decode(cryptoParams.paramValue(85114) as String)

        // A failed decryption rejects the response
        var rawData: ByteArray = runCatching {
            PayloadCodec.cipherHelper(client).decrypt(
                secretKey, ivBytes, CodecUtils.decode(responseBody.property(181801) as String)
            )
        }.getOrElse {
            FailureLog.record(it)
            throw InvalidResponseException("Failed to decrypt response payload", it)
        }

        // An absent flag means uncompressed; decompression must follow decryption, since the
        // ciphertext holds the compressed bytes.
        val compressed = (header.headerValue(81235) as Boolean?) ?: false
        if (compressed) {
            rawData = PayloadCodec.decompress(client, rawData)
        }

        // Stored whether true or false.
        PayloadCodec.flagStore(client).storeFlag(
            148929 ,
            compressed
        )

        PayloadCodec.setServerSign(
            client,
            CodecUtils
                .decode((config._CREATION(183746) as InMobileServerKeys)._BOUNDARY(23222) as String),
            rawData,
            envelope,
            responseBody
        )

        PayloadCodec.eventSink(client).notifyEvent(67695, rawData)

        val theProcessor = Response2.serializer()
        return (PayloadCodec.jsonCodec(client).decode(
            90901 ,
            rawData,
            theProcessor
        )) as Response2
    } catch (e: Exception) {
        PayloadCodec.eventSink(client).notifyEvent(21280, e)
        // InMobileException instances pass through unchanged; anything else is logged and
        // rewrapped.
        if (e is InMobileException) {
            throw e
        }
        Logger.log(81235, "An error occurred when trying to unpack an opaque object", e, arrayOf<Any>())
        throw InvalidResponseException("An unexpected error has occurred", e)
    } finally {
        // Runs on success and on every failure after the try begins.
        PayloadCodec.eventSink(client).notifyEvent(191473)
    }
}
