package app.device

import java.security.PublicKey
import javax.crypto.SecretKey

interface CryptoProvider {
    fun generate(alias: String)
    fun delete(alias: String)
    fun reset()
    fun clear()
    fun parse(wrapped: ByteArray): EncryptedPayload
    fun decrypt(encrypted: ByteArray, params: CipherSpec): ByteArray
    /**
     * The peer public key arrives as raw bytes, not as a PublicKey.
     */
    fun encrypt(data: ByteArray, peerPublicKey: ByteArray, params: CipherSpec): ByteArray
    fun publicKey(): PublicKey
    fun verifyHmac(data: ByteArray, mac: ByteArray, key: ByteArray): Boolean
    fun hash(data: ByteArray): ByteArray
    /**
     * Wraps symEnckey under the key held at alias.
     */
    fun wrapKey(alias: String, symEnckey: ByteArray): ByteArray
    fun verifySignature(
        data: ByteArray,
        signature: ByteArray,
        signingKey: ByteArray
    ): Boolean
    fun encryptWithKey(key: SecretKey, data: ByteArray, params: ByteArray): ByteArray
    /**
     * This overload finds the key by alias instead of taking a SecretKey.
     */
    fun encryptWithKey(alias: String, data: ByteArray): ByteArray
}
