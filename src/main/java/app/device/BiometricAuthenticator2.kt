/*
 * Wraps the AndroidX BiometricPrompt behind the BiometricAuthenticator interface and keeps a log
 * of authentication results in greyColorBox as a JSON list under "a_fpResult". authenticate checks
 * the device state and throws InMobileFailedException when it finds a problem. Only then does it
 * show the prompt on the main dispatcher, with the caller's callback wrapped in a
 * BiometricAuthForwarder that is given this instance. saveResult appends entries to the log, and
 * authEventInfo reads them back through readResults.
 */
package app.device

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.InMobileFailedException
import com.belnevio.MMEUtilities
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BiometricAuthenticator2(
    private val context: Context,
    private val greyColorBox: GreyColorBox,
    internal val scope: CoroutineScope
) : BiometricAuthenticator {

    private val biometricManager = BiometricManager.from(context)
    /**
     * Guards the read-modify-write in saveResult so that two concurrent saves cannot both read the
     * same list and lose one appended entry.
     */
    private val mutex = Mutex()

    override fun isAvailable(): Boolean =
        biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS

    override fun authEventInfo(): AuthEventInfo = AuthEventInfo(readResults())

    override fun initialize() {
        // The list is only written once. The block is skipped when a value is already stored or
        // the permission is missing, and an empty result is never stored.
        if ((greyColorBox.getString("a_fingerprintList") == null) &&
            PermissionUtils.hasPermission(context, "android.permission.USE_FINGERPRINT")) {
            val fingerprintList = readFingerprintList()
            if (fingerprintList.isNotEmpty()) {
                greyColorBox.putString("a_fingerprintList", fingerprintList)
            }
        }
    }

    // No fingerprint source is available, so the list is always empty.
    private fun readFingerprintList(): String = ""

    override fun authenticate(
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: BiometricPrompt.AuthenticationCallback
    ) {
        val authCallback = BiometricAuthForwarder(this, callback)
        val biometricPrompt = BiometricPrompt(activity, Executors.newSingleThreadExecutor(), authCallback)

        val biometricStatus = BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        // The hardware checks run before the lock-screen and enrollment checks. A device with no
        // biometric hardware therefore reports the hardware error even if it also has no secure
        // lock screen.
        if ((biometricStatus == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) ||
            (biometricStatus == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE)) {
            throw InMobileFailedException("Biometric hardware is not available")
        }

        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        if (km == null || !km.isKeyguardSecure) {
            throw InMobileFailedException("Lock screen is not enabled")
        }
        if (biometricStatus == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            throw InMobileFailedException("There is no enrolled supported biometrics on the device")
        }

        // All checks above run synchronously and throw before anything is launched. The prompt
        // itself is shown from the main dispatcher.
        scope.launch(Dispatchers.Main) {
            biometricPrompt.authenticate(promptInfo)
        }
    }

    /**
     * A missing key yields an empty list. A stored value that is not valid JSON for this type
     * makes decodeFromString throw.
     */
    private fun readResults(): List<BiometricResult> {
        val fpResult = greyColorBox.getString("a_fpResult")
        return fpResult?.let {
            Json.decodeFromString<List<BiometricResult>>(it)
        } ?: emptyList()
    }

    internal suspend fun saveResult(result: String) {
        mutex.withLock {
            // Limit total size (stop after 20 set)
            val fpResult = readResults()
            // The log is capped at 20 entries. With 19 stored, the next result becomes the 20th,
            // and every later result is dropped without error.
            if (fpResult.size < 20) {
                val newList = fpResult + BiometricResult(result, MMEUtilities.getTimeStamp(System.currentTimeMillis()))
                greyColorBox.putString("a_fpResult", Json.encodeToString(newList))
            }
        }
    }
}
