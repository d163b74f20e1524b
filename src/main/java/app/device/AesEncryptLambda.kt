/*
 * Encrypts a byte array with AES-GCM under a new random 256-bit key, drawing the key and the
 * 12-byte IV from the provider's random source, and returns the IV, key and ciphertext together.
 */
package app.device

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

internal class AesEncryptLambda(
    private val provider: AndroidKeystoreManager,
    private val plaintext: ByteArray
) : Function0<EncryptedPayload<SecretKey>> {
    override fun invoke(): EncryptedPayload<SecretKey> {
        val aesKey: SecretKey = KeyGenerator.getInstance("AES").also {
            it.init(256, provider.random)
        }.generateKey()

        val vector = ByteArray(12)
        val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
        provider.random.nextBytes(vector)
        // Mode 1 is Cipher.ENCRYPT_MODE, and the 128-bit GCM tag is appended to doFinal's output.
        cipher.init(1, aesKey, GCMParameterSpec(128, vector))

        return EncryptedPayload(
            iv = vector,
            aesKey = aesKey,
            encryptedData = cipher.doFinal(plaintext)
        )
    }
}
