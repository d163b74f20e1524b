/*
 * Encrypts the given bytes with AES-GCM using a secret key fetched by alias from the manager's key
 * store, with each call drawing a fresh random 12-byte IV.
 */
package app.device

import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

internal class AesGcmEncryptLambda(
    private val provider: AndroidKeystoreManager,
    private val alias: String,
    private val plaintext: ByteArray
) : () -> ByteArray {
    override fun invoke(): ByteArray {
        val keyStore = provider.getKeyStore()
        val entry = keyStore.getEntry(alias, null)
        val secretKey = (entry as KeyStore.SecretKeyEntry).secretKey
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val iv = ByteArray(12)
        provider.random.nextBytes(iv)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
        // The result is the 12-byte IV followed by the ciphertext and 128-bit tag, so a reader
        // must split off the first 12 bytes before decrypting.
        val output = ByteArray(cipher.getOutputSize(plaintext.size) + 12)
        System.arraycopy(iv, 0, output, 0, 12)
        cipher.doFinal(plaintext, 0, plaintext.size, output, 12)
        return output
    }
}
