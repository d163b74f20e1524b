/*
 * Groups an IV, the AES key and the resulting ciphertext.
 */
package app.device

import javax.crypto.SecretKey

internal class EncryptedPayload<out K : SecretKey>(
    val iv: ByteArray,
    val aesKey: K,
    val encryptedData: ByteArray,
)
