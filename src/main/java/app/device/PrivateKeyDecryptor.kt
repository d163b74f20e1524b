package app.device

import java.security.PrivateKey
import javax.crypto.Cipher

/*
    Decrypts the given bytes with the key holder's private key.
 */
internal class PrivateKeyDecryptor(
    private val keyHolder: AndroidKeystoreManager,
    private val cipherSpec: OaepAlgorithm,
    private val encryptedData: ByteArray
) : () -> ByteArray {

    override fun invoke(): ByteArray {
        val entity: PrivateKey = keyHolder.privateKey()
        // A fresh Cipher is made on each call. Its transformation and parameters must match those
        // used to encrypt.
        val cipher = Cipher.getInstance(cipherSpec.transformation())
        cipher.init(Cipher.DECRYPT_MODE, entity, cipherSpec.parameters())
        return cipher.doFinal(encryptedData)
    }
}
