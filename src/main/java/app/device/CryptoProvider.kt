package app.device

import java.security.PublicKey
import javax.crypto.SecretKey

interface CryptoProvider {
    fun generate(alias: String)
    fun delete(alias: String)
    fun reset()
    /**
     * Unwraps bytes wrapped for the device's public key, with its private key.
     */
    fun decrypt(encrypted: ByteArray, params: OaepAlgorithm): ByteArray
    /**
     * Decrypts what encryptWithKey(alias, data) gave, under the key held at alias.
     */
    fun decrypt(alias: String, encrypted: ByteArray): ByteArray
    /**
     * The peer public key arrives as raw bytes, not as a PublicKey.
     */
    fun encrypt(data: ByteArray, peerPublicKey: ByteArray, params: OaepAlgorithm): ByteArray
    fun publicKey(): PublicKey
    fun hash(data: ByteArray): ByteArray
    fun verifySignature(
        data: ByteArray,
        signature: ByteArray,
        signingKey: ByteArray
    ): Boolean
    /**
     * The PKCS#1 v1.5 form of verifySignature.
     */
    fun verifyPkcs1(data: ByteArray, signature: ByteArray, signingKey: ByteArray): Boolean
    fun encryptWithKey(key: SecretKey, data: ByteArray, params: ByteArray): ByteArray
    /**
     * This overload finds the key by alias instead of taking a SecretKey.
     */
    fun encryptWithKey(alias: String, data: ByteArray): ByteArray
}
