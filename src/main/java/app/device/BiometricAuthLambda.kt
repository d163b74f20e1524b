/*
 * Bundles a controller, an activity, prompt settings and a callback so that one suspending call
 * passes them to controller.authenticate and returns nothing.
 */
package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.MMEController

class BiometricAuthLambda(
    private val controller: MMEController,
    private val activity: FragmentActivity,
    private val promptInfo: BiometricPrompt.PromptInfo,
    private val callback: BiometricPrompt.AuthenticationCallback
) {
    suspend operator fun invoke() {
        controller.authenticate(activity, promptInfo, callback)
    }
}
