package app.device

import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

class AesGcmDecryptor(
    private val keyStoreHolder: AndroidKeystoreManager,
    private val alias: String,
    private val payload: ByteArray
) : () -> ByteArray {
    override fun invoke(): ByteArray {
        // Look up the secret key entry stored under the alias
        val loadedKeystore = keyStoreHolder.getKeyStore().getEntry(alias, null) as KeyStore.SecretKeyEntry

        // Init the cipher with the secret key
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // Payload layout is a 12-byte IV, then ciphertext ending in a 128-bit tag.
        val spec = GCMParameterSpec(128, payload, 0, 12)
        cipher.init(Cipher.DECRYPT_MODE, loadedKeystore.secretKey, spec)

        // Decrypt the ciphertext which starts after the IV bytes
        val iv = 12
        // For a 40-byte payload, 28 bytes are decrypted; the last 16 are the tag.
        return cipher.doFinal(payload, iv, payload.size - iv)
    }
}
