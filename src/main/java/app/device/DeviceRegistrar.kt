/*
 * Controls the SDK lifecycle for a device. initializeSdk checks the server keys against a built-in
 * public key, runs InitializeSdkLambda inside a child coroutine scope, and only then sets the
 * in-memory initialized flag. reset cancels the job, resets crypto state, clears the encrypted
 * store and drops the flag. A mutex serializes these two calls. Query methods throw
 * InMobileFailedException until initialization has completed. Registration needs two stored flags,
 * which setPrimaryFlag and setSecondaryFlag set.
 */
package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InMobileFailedException
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidParameterException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DeviceRegistrar(
    internal val externalScope: CoroutineScope,
    internal val cryptoProvider: CryptoProvider,
    internal val configMigrator: ConfigMigrator,
    private val remoteConfigStore: RemoteConfigStore,
    internal val installIdProvider: InstallIdProvider,
    internal val storeAccessor: SdkStoreAccessor,
    internal val encryptedStore: EncryptedPreferenceStore,
    private val disclosureStore: DisclosureStore,
) {
    /**
     * Held only in memory. Only reset and a successful initializeSdk change it.
     */
    private var initialized = false
    internal var job: Job? = null
    /**
     * Guards only reset and initializeSdk. Every other method reads state without taking the lock.
     */
    private val mutex = Mutex()

    companion object {}

    suspend fun reset() {
        mutex.withLock {
            job?.cancel(); job = null
            cryptoProvider.reset()
            encryptedStore.clearAll()
            initialized = false
        }
    }

    suspend fun initializeSdk(
        appSecret: String? = null, serverKeys: InMobileServerKeys? = null,
        accountGuid: String? = null, sdkKey: String? = null, config: InMobileConfig? = null
    ) {
        mutex.withLock {
            // Explicit serverKeys win over config.serverKeys. If both are null,
            // InvalidParameterException is thrown before any work is done.
            val keys = serverKeys ?: config?.serverKeys
                ?: throw InvalidParameterException("Invalid server keys")
            verifyServerKeys(keys)
            keys.encryptionAlgorithm?.let { OaepAlgorithmResolver.fromAlgorithmName(it) }
            // coroutineScope returns only after every child coroutine the lambda launches has
            // finished. If any of them fails, the exception propagates and the flag below stays
            // false.
            coroutineScope {
                InitializeSdkLambda(this@DeviceRegistrar, config, accountGuid, keys, sdkKey, appSecret)(this)
            }
            initialized = true
        }
    }

    /**
     * Both the in-memory flag and the stored init params must be present; otherwise it throws.
     */
    fun requireConfig(): InMobileConfig {
        if (!initialized) throw InMobileFailedException("The device is not initialized")
        return storeAccessor.initParams() ?: throw InMobileFailedException("The device is not initialized")
    }

    fun getStoredString(): String? = storeAccessor.ubaId()
    fun hasEntitlement(entitlement: Entitlement): Boolean {
        requireInitialized()
        val entitlements = remoteConfigStore.entitlements()
            ?: throw InMobileFailedException("Entitlement info could not be found")
        return entitlements.contains(entitlement.name)
    }
    fun isInitialized(): Boolean = initialized
    /**
     * Both stored flags must be true, not just one.
     */
    fun isRegistered(): Boolean = storeAccessor.registeredState() && storeAccessor.instructionSetReceived()

    fun requireInitialized() {
        if (!isInitialized()) throw InMobileFailedException("The device is not initialized")
    }

    fun requireRegistered() {
        requireInitialized()
        if (!isRegistered()) throw InMobileFailedException("The device is not registered")
    }

    /**
     * Rules: an empty entitlement set always fails, and every required entitlement must be
     * present. A non-null optional collection must be non-empty and share at least one name with
     * the set. Example: stored {A}, required [A], optional [B, C] fails; the same call with
     * optional null passes.
     */
    fun checkEntitlements(required: Collection<Entitlement>? = null, optional: Collection<Entitlement>? = null) {
        requireInitialized()
        val entitlements = remoteConfigStore.entitlements()
            ?: throw InMobileFailedException("Entitlement info could not be found")
        if (entitlements.isEmpty()) throw InMobileFailedException("InMobile or InAuthenticate entitlement missing")
        required?.forEach {
            if (!entitlements.contains(it.name)) throw InMobileFailedException("InMobile or InAuthenticate entitlement missing")
        }
        if (optional != null && (optional.isEmpty() || optional.none { entitlements.contains(it.name) })) {
            throw InMobileFailedException("InMobile or InAuthenticate entitlement missing")
        }
    }

    fun markSigListUpdated() {
        encryptedStore.putString("sigListUpdatedTime", System.currentTimeMillis().toString())
    }

    fun updateDisclosures(map: Map<*, *>?) { disclosureStore.update(map) }

    fun isSigListStale(days: Int): Boolean {
        // A missing timestamp becomes 0, so the list counts as stale. A non-numeric stored value
        // makes toLong throw NumberFormatException.
        val stored = encryptedStore.getString("sigListUpdatedTime")?.toLong() ?: 0L
        // The Int days is multiplied by a Long, so the product is computed in Long. For example, 7
        // days gives 604,800,000 ms.
        return System.currentTimeMillis() - stored > days * 86400000L
    }

    fun updateConfig(transform: (InMobileConfig?) -> InMobileConfig?) {
        val old = requireConfig()
        val new = transform(old)
        // Stores only when the result is non-null and unequal to the current config, so returning
        // null or the same value writes nothing.
        if (new != old && new != null) storeAccessor.setInitParams(new)
    }

    fun setPrimaryFlag() { storeAccessor.setRegisteredState(true) }
    fun setSecondaryFlag() { storeAccessor.setInstructionSetReceived(true) }

    // Tries a PSS signature first, then falls back to PKCS#1 over the same data with a trailing newline.
    private fun verifyServerKeys(keys: InMobileServerKeys) {
        val pubKey = Base64Codec.decodeBase64("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtWAU5R4madXmWy+9j0oUvJU6g0+2e3YZHAFOoYwj55g0j9f2FIbgdKWzSu/6re7NodctM+uuDV2WPp1s9t1Z+eJnvxU6Xv0mkM4wHbD78aqw+HHPQrw2JSbbQZcUzUgjwrBgca2cyEWnxuXeGt3SJDJJGvt6t5xWYApZLxH7x+Wf51LWHSaDME1I/aMKD+UbweN/ZH8QlO1dfXDaCzfB1ZPegpoIXV1NkrYBrA5tWsqVwaI725RMo7Lxy8Fb9T7nn8Hx76/SwysNVfMIQkDcBywWPPMfetuPZCeLiVgCClrpfyzz80cHVlK4UO+XPLmYgiTiRdoAPg2qj0IPKNvqrQIDAQAB")
        val signature = Base64Codec.decodeBase64(keys.signature)
        // The signed text is the server's two public keys.
        var success = cryptoProvider.verifySignature((keys.encryptionPubKey + keys.signingPubKey).toByteArray(Charsets.UTF_8), signature, pubKey)
        val algo: String
        if (!success) {
            success = cryptoProvider.verifyPkcs1((keys.encryptionPubKey + keys.signingPubKey + "\n").toByteArray(Charsets.UTF_8), signature, pubKey)
            algo = "ServerKeysSignaturePKCS1"
        } else {
            algo = "ServerKeysSignaturePSS"
        }
        // Records which path decided the result. Failed PKCS#1 attempts are also recorded under
        // the PKCS1 name before the throw.
        ApiStatsTracker.track(algo)
        if (!success) throw InMobileFailedException("Failed to verify the server keys")
    }

}
