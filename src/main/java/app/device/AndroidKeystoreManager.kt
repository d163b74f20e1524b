package app.device

import java.security.KeyStore
import java.security.PrivateKey
import java.security.SecureRandom

/**
 * The device's key store ("AndroidKeyStore", loaded on first use) and the secure random the SDK's
 * AES keys and IVs come from. The device's RSA key pair stands under [DEVICE_KEY_ALIAS].
 */
class AndroidKeystoreManager {
    val random: SecureRandom = SecureRandom()

    private val store: KeyStore by lazy { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }

    fun getKeyStore(): KeyStore = store

    fun privateKey(): PrivateKey = store.getKey(DEVICE_KEY_ALIAS, null) as PrivateKey

    companion object {
        const val DEVICE_KEY_ALIAS = "inmobile_device_key"
    }
}
