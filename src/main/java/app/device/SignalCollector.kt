package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.InMobileCallback
import com.belnevio.InMobileConfig
import com.belnevio.MMEConstants
import com.belnevio.MMENetworking
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Collects device signals.
 *
 * Most operations come as a suspend function, a blocking function that runs on a given
 * coroutine context, and a function that reports its result to an [InMobileCallback].
 */
class SignalCollector internal constructor(
    internal val authService: InMobileSdkClient,
    internal val httpServerClient: HttpServerClient,
    private val networking: MMENetworking,
    private val authRepository: AuthRepository,
    internal val deviceRegistrar: DeviceRegistrar
) {

    companion object {
        @JvmStatic
        val instance: SignalCollector by KoinBootstrap.lazyGet(SignalCollector::class)
    }

    /**
     * Starts the SDK with the resolved config.
     */
    suspend fun launch(appSecret: String?, config: InMobileConfig?) = launchIn(5001) {
        deviceRegistrar.initializeSdk(appSecret = appSecret, config = config)
    }

    /**
     * Uploads a payload to the config's log URL (or [url]) and returns the values the server's
     * answer carries.
     */
    private suspend fun send(payload: ByteArray, url: String? = null): Map<String, String> {
        val config = deviceRegistrar.requireConfig()
        val response = httpServerClient.sendPayload(config.appID.orEmpty(), payload, url ?: config.logURL, config.accountID)
        return authService.sendPayload(response)
    }

    /**
     * Collects the requested signals together with the given data.
     *
     * @param signalsRequested The names of the logs to collect (all when null).
     * @param customData Optional data sent along with the signals.
     * @param trackId Optional tracking identifier to associate collected data.
     * @param metadata Optional disclosure choices.
     * @param eventType Optional InMobile event type.
     */
    suspend fun collect(
        signalsRequested: Collection<String>? = null,
        customData: Map<String, String>? = null,
        trackId: String? = null,
        metadata: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        eventType: MMEConstants.MLEventType? = null
    ) = launchIn(5003) {
        send(authService.createLogsPayload(signalsRequested?.map { MMEConstants.Logs.valueOf(it) }, customData, trackId, metadata, eventType))
    }

    /**
     * Collects with every option left null: the default signals, with no custom data, track id,
     * metadata or event type.
     */
    fun collect(callBack: InMobileCallback<*>) {
        launchCallback(5004, callBack) {
            collect(null, null, null, null, null)
        }
    }

    suspend fun filterSignals(signalsRequested: Collection<String>, trackId: Int? = null): Set<String> =
        launchIn(5005) { collectSignals(signalsRequested, trackId) }

    /**
     * The stored value of each signal that [filterSignals] keeps; signals with no stored value are
     * left out.
     */
    suspend fun fetchSignals(signalsRequested: Collection<String> = emptyList(), trackId: Int? = null): Map<String, Any> =
        filterSignals(signalsRequested, trackId).mapNotNull { key -> fetchSignal(key)?.let { key to it } }.toMap()

    /**
     * Works on a copy, so the caller's collection is never changed, and duplicate identifiers
     * collapse to one entry.
     */
    private suspend fun collectSignals(signalsRequested:Collection<String>, trackId: Int? = null):Set<String>{
        val signalsToSend =  signalsRequested.toMutableSet()

        // A stale signature list is sent again in full
        trackId?.let {
            if(trackId > 0) {
                val isSdkEnabled: Boolean = deviceRegistrar.isSigListStale(it)
                if(isSdkEnabled) {
                    return signalsToSend
                }
            }
        }

        // Drop signals whose local hash matches the one the server already has
        if (signalsToSend.contains("MW_SIG")) {
            val local = fetchSignal("MW_SIG")
            val remote = fetchSignal("REMOTE_MW_SIG")
            // If either hash is missing, the signal is kept and sent again rather than dropped.
            if (local != null && local == remote) {
                signalsToSend.remove("MW_SIG")
            }
        }

        // Same rule as above: drop only when both hashes are present and equal.
        if (signalsToSend.contains("ROOT_SIG")) {
            val local = fetchSignal("ROOT_SIG")
            val remote = fetchSignal("REMOTE_ROOT_SIG")
            if (local != null && remote == local) {
                signalsToSend.remove("ROOT_SIG")
            }
        }

        // Same rule for the log config: it is kept unless both values are present and equal.
        if (signalsToSend.contains("LOG_CONFIG")) {
            val local = fetchSignal("LOG_CONFIG")
            val remote = fetchSignal("REMOTE_LOG_CONFIG")
            if (remote != null && remote == local) {
                signalsToSend.remove("LOG_CONFIG")
            }
        }

        return signalsToSend
    }

    fun fetchSignal(key: String, dispatcher: CoroutineContext?): String? {
        return runBlockingWith(5007, dispatcher) { authService.getSigFileValue(key) }
    }

    suspend fun fetchSignal(key: String): String? {
        return fetchSignal(key, coroutineContext)
    }

    suspend fun saveSignal(key: String, value: String) = launchIn(5009) {
        authService.saveSignal(key, value)
    }

    /**
     * Sends the given data as a custom event, or with none the device's data (with the pending
     * events when forced).
     */
    suspend fun sendData(data: Map<String, Any?>? = null, force: Boolean = false) = launchIn(5011) {
        send(
            if (data != null) authService.createCustomPayload(data.mapValues { "${it.value}" })
            else authService.createDeviceDataPayload(force)
        )
    }

    @JvmOverloads
    fun sendData(data: Map<String, Any?>? = null, callBack: InMobileCallback<*>) {
        launchCallback(5012, callBack) { sendData(data) }
    }

    /**
     * Asks the server for the signature files whose local copy differs from the server's and
     * stores what it sends.
     */
    suspend fun sync() {
        launchIn(5013) {
            val config = deviceRegistrar.requireConfig()
            val stale = filterSignals(listOf("MW_SIG", "ROOT_SIG", "LOG_CONFIG"), config.sigListUpdateInterval)
            if (stale.isNotEmpty()) {
                send(authService.requestSigFiles(stale.toList(), null), config.registerURL)
                deviceRegistrar.markSigListUpdated()
            }
        }
    }

    fun sync(callBack: InMobileCallback<*>) {
        launchCallback(5014, callBack) { sync() }
    }

    /**
     * Calling without an argument disables the device SDK; it does not enable it.
     */
    /**
     * Disabling resets the SDK (keys, stored data, initialized state); it is enabled again by
     * [launch].
     */
    suspend fun setEnabled(enabled: Boolean = false) = launchIn(5015) {
        if (!enabled) deviceRegistrar.reset()
    }

    @JvmOverloads
    fun setEnabled(enabled: Boolean = false, callBack: InMobileCallback<*>) {
        launchCallback(5016, callBack) { setEnabled(enabled) }
    }

    suspend fun checkEnabled(): Boolean = launchIn(5017) {
        deviceRegistrar.isInitialized()
    }

    fun checkEnabled(callBack: InMobileCallback<*> ){
        launchCallback(5018, callBack) { checkEnabled() }
    }

    /**
     * Sends the logs event for [eventType], carrying its scoring.
     */
    suspend fun sendEvent(eventType: MMEConstants.MLEventType) = launchIn(5019) {
        send(authService.createLogsPayload(null, eventType = eventType))
    }

    fun sendEvent(eventType: MMEConstants.MLEventType, callBack: InMobileCallback<*>) {
        launchCallback(5020, callBack) { sendEvent(eventType) }
    }

    fun isRegistered(dispatcher: CoroutineContext?): Boolean {
        return runBlockingWith(5021, dispatcher) { deviceRegistrar.isRegistered() }
    }

    suspend fun isRegistered(): Boolean {
        return isRegistered(coroutineContext)
    }

    fun canAuthenticate(dispatcher: CoroutineContext?): Boolean {
        return runBlockingWith(5023, dispatcher) { authService.isBiometricAvailable() }
    }

    suspend fun canAuthenticate(): Boolean {
        return canAuthenticate(coroutineContext)
    }

    suspend fun authenticate(activity: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo, callBack: BiometricPrompt.AuthenticationCallback){
        showPrompt(activity, promptInfo, coroutineContext, callBack)
    }


    private fun showPrompt(activity: FragmentActivity,promptInfo: BiometricPrompt.PromptInfo, dispatcher:CoroutineContext?,callBack: BiometricPrompt.AuthenticationCallback){
        runBlockingWith(5025, dispatcher) {
            BiometricPrompt(activity, callBack).authenticate(promptInfo)
        }
    }


    fun getNetworking(): MMENetworking {
        return networking
    }

    fun getRepository (): AuthRepository  {
        return  authRepository
    }

}
