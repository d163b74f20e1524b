package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

interface BiometricAuthenticator {
    fun isAvailable(): Boolean
    /**
     * Records the enrolled fingerprints, so that later changes to them are detected.
     */
    fun initialize()
    fun authEventInfo(): AuthEventInfo
    fun cancel()
    /**
     * The result arrives through the callback; the activity hosts the prompt.
     */
    fun authenticate(
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: BiometricPrompt.AuthenticationCallback
    )
}
