/*
 * Decrypts the held ciphertext with AES-GCM, key and IV on each invocation; the ciphertext must
 * end with a 128-bit tag, or doFinal throws.
 */
package app.device

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

internal class GcmDecryptor(private val iv: ByteArray, private val key: SecretKey, private val ciphertext: ByteArray) :
  () -> ByteArray {
  override fun invoke(): ByteArray {
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    val parameterSpec = GCMParameterSpec(128, iv)
    cipher.init(Cipher.DECRYPT_MODE, key, parameterSpec)
    val plaintext = cipher.doFinal(ciphertext)
    return plaintext
  }
}
