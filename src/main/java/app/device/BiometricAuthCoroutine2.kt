/*
 * Starts biometric authentication through authService; results reach only the supplied callback,
 * so invoke returns null right after starting.
 */
package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.MME

class BiometricAuthCoroutine2(
    private val authService: MME,
    private val activity: FragmentActivity,
    private val promptInfo: BiometricPrompt.PromptInfo,
    private val callback: BiometricPrompt.AuthenticationCallback
) {
    suspend operator fun invoke(): Any? {
        authService.authenticate(activity, promptInfo, callback)
        return null
    }
}
