package app.device

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * The device's key store ("AndroidKeyStore", loaded on first use) and the secure random the SDK's
 * AES keys and IVs come from. The device's RSA key pair stands under [DEVICE_KEY_ALIAS].
 */
class AndroidKeystoreManager : CryptoProvider {
    val random: SecureRandom = SecureRandom()

    private val store: KeyStore by lazy { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }

    fun getKeyStore(): KeyStore = store

    fun privateKey(): PrivateKey = store.getKey(DEVICE_KEY_ALIAS, null) as PrivateKey

    /**
     * An AES key for the store's values, or the device's RSA pair when alias is DEVICE_KEY_ALIAS.
     */
    override fun generate(alias: String) {
        if (alias == DEVICE_KEY_ALIAS) {
            KeyPairGenerator.getInstance("RSA", "AndroidKeyStore").apply {
                initialize(KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_DECRYPT).setKeySize(2048)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256).build())
            }.generateKeyPair()
        } else {
            KeyGenerator.getInstance("AES", "AndroidKeyStore").apply {
                init(KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(256).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    // The store's encrypt gives its own random IV (AesGcmEncryptLambda).
                    .setRandomizedEncryptionRequired(false).build())
            }.generateKey()
        }
    }

    override fun delete(alias: String) {
        store.deleteEntry(alias)
    }

    override fun reset() = delete(DEVICE_KEY_ALIAS)

    override fun decrypt(encrypted: ByteArray, params: OaepAlgorithm): ByteArray =
        PrivateKeyDecryptor(this, params, encrypted)()

    override fun decrypt(alias: String, encrypted: ByteArray): ByteArray = AesGcmDecryptor(this, alias, encrypted)()

    override fun encrypt(data: ByteArray, peerPublicKey: ByteArray, params: OaepAlgorithm): ByteArray {
        val cipher = Cipher.getInstance(params.transformation())
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey(peerPublicKey), params.parameters())
        return cipher.doFinal(data)
    }

    /**
     * The device's public key; the pair is made on first use.
     */
    override fun publicKey(): PublicKey {
        if (!store.containsAlias(DEVICE_KEY_ALIAS)) generate(DEVICE_KEY_ALIAS)
        return store.getCertificate(DEVICE_KEY_ALIAS).publicKey
    }

    override fun hash(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)

    override fun verifySignature(data: ByteArray, signature: ByteArray, signingKey: ByteArray): Boolean =
        Signature.getInstance("RSASSA-PSS").run {
            setParameter(PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1))
            verify(this, data, signature, signingKey)
        }

    override fun verifyPkcs1(data: ByteArray, signature: ByteArray, signingKey: ByteArray): Boolean =
        verify(Signature.getInstance("SHA256withRSA"), data, signature, signingKey)

    private fun verify(verifier: Signature, data: ByteArray, signature: ByteArray, signingKey: ByteArray): Boolean =
        runCatching {
            verifier.initVerify(rsaPublicKey(signingKey))
            verifier.update(data)
            verifier.verify(signature)
        }.getOrDefault(false)

    override fun encryptWithKey(key: SecretKey, data: ByteArray, params: ByteArray): ByteArray =
        Cipher.getInstance("AES/GCM/NoPadding").run {
            init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, params))
            doFinal(data)
        }

    override fun encryptWithKey(alias: String, data: ByteArray): ByteArray {
        if (!store.containsAlias(alias)) generate(alias)
        return AesGcmEncryptLambda(this, alias, data)()
    }

    private fun rsaPublicKey(encoded: ByteArray): PublicKey =
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(encoded))

    companion object {
        const val DEVICE_KEY_ALIAS = "inmobile_device_key"
    }
}
