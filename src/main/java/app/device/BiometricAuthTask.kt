/*
 * Starts a biometric prompt on the given activity through the controller's biometric service, with
 * results reported to the supplied callback.
 */
package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.MMEController

class BiometricAuthTask(
  private val controller: MMEController,
  private val activity: FragmentActivity,
  private val promptInfo: BiometricPrompt.PromptInfo,
  private val callback: BiometricPrompt.AuthenticationCallback,
) {
  suspend fun run() {
    // Nothing is returned here, so success, failure or error reach the caller only through the
    // callback.
    MMEController.biometricService(controller).start(activity, promptInfo, callback)
  }
}
