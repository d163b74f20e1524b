package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.InMobileCallback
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
class SignalCollector(
    private val authService: InMobileSdkClient,
    private val httpServerClient: HttpServerClient,
    private val networking: MMENetworking,
    private val authRepository: AuthRepository,
    private val deviceRegistrar: DeviceRegistrar
) {

    companion object {
        @JvmStatic
        val instance: SignalCollector by lazy { InMobileInstanceLocator.signalCollector }
    }

    /**
     * Collects the requested signals together with the given data.
     *
     * @param signalsRequested A set of signal identifiers to collect (or null).
     * @param customData Optional data sent along with the signals.
     * @param trackId Optional tracking identifier to associate collected data.
     * @param metadata Optional event metadata.
     * @param eventType Optional InMobile event type.
     */
    suspend fun collect(
        signalsRequested: Collection<String>? = null,
        customData: Map<String, Any?>? = null,
        trackId: String? = null,
        metadata: Map<String, Any?>? = null,
        eventType: MMEConstants.MLEventType? = null
    ) = runSuspending {
        authService.collect(signalsRequested, customData, trackId, metadata, eventType)
    }

    /**
     * Collects with every option left null: the default signals, with no custom data, track id,
     * metadata or event type.
     */
    fun collect(callBack: InMobileCallback<*>) {
        runWithCallback(callBack) {
            collect(null, null, null, null, null)
        }
    }

    suspend fun filterSignals(signalsRequested: Collection<String>, trackId: Int? = null): Set<String> =
        runSuspending { collectSignals(signalsRequested, trackId) }

    /**
     * Works on a copy, so the caller's collection is never changed, and duplicate identifiers
     * collapse to one entry.
     */
    private suspend fun collectSignals(signalsRequested:Collection<String>, trackId: Int? = null):Set<String>{
        val signalsToSend =  signalsRequested.toMutableSet()

        // Handle device sdk registered logic
        trackId?.let {
            if(trackId > 0) {
                val isSdkEnabled: Boolean = deviceRegistrar.isEnabled(it)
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
        return runBlockingIn(dispatcher) { authService.fetchSignal(key) }
    }

    suspend fun fetchSignal(key: String): String? {
        return fetchSignal(key, coroutineContext)
    }

    suspend fun saveSignal(key: String, value: String) = runSuspending {
        authService.saveSignal(key, value)
    }

    suspend fun sendData(data: Map<String, Any?>? = null, force: Boolean = false, tag: String? = null) = runSuspending {
        httpServerClient.sendData(data, force, tag)
    }

    @JvmOverloads
    fun sendData(data: Map<String, Any?>? = null, callBack: InMobileCallback<*>) {
        runWithCallback(callBack) { sendData(data) }
    }

    suspend fun sync() {
        runSuspending { httpServerClient.sync() }
    }

    fun sync(callBack: InMobileCallback<*>) {
        runWithCallback(callBack) { sync() }
    }

    /**
     * Calling without an argument disables the device SDK; it does not enable it.
     */
    suspend fun setEnabled(enabled: Boolean = false) = runSuspending {
        deviceRegistrar.setEnabled(enabled)
    }

    @JvmOverloads
    fun setEnabled(enabled: Boolean = false, callBack: InMobileCallback<*>) {
        runWithCallback(callBack) { setEnabled(enabled) }
    }

    suspend fun checkEnabled() = runSuspending {
        deviceRegistrar.checkEnabled()
    }

    fun checkEnabled(callBack: InMobileCallback<*> ){
        runWithCallback(callBack) { checkEnabled() }
    }

    suspend fun sendEvent(eventType: MMEConstants.MLEventType) = runSuspending {
        httpServerClient.sendEvent(eventType)
    }

    fun sendEvent(eventType: MMEConstants.MLEventType, callBack: InMobileCallback<*>) {
        runWithCallback(callBack) { sendEvent(eventType) }
    }

    fun isRegistered(dispatcher: CoroutineContext?): Boolean {
        return runBlockingIn(dispatcher) { deviceRegistrar.isRegistered() }
    }

    suspend fun isRegistered(): Boolean {
        return isRegistered(coroutineContext)
    }

    fun canAuthenticate(dispatcher: CoroutineContext?): Boolean {
        return runBlockingIn(dispatcher) { authService.canAuthenticate() }
    }

    suspend fun canAuthenticate(): Boolean {
        return canAuthenticate(coroutineContext)
    }

    suspend fun authenticate(activity: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo, callBack: BiometricPrompt.AuthenticationCallback){
        showPrompt(activity, promptInfo, coroutineContext, callBack)
    }


    private fun showPrompt(activity: FragmentActivity,promptInfo: BiometricPrompt.PromptInfo, dispatcher:CoroutineContext?,callBack: BiometricPrompt.AuthenticationCallback){
        runBlockingIn(dispatcher) {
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
