/*
 * Wraps one biometric authentication request as a suspendable job that hands the activity, prompt
 * settings and callback to the signal collector.
 */
package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.MME

public class AuthenticateJob(
    private val mme: MME,
    private val activity: FragmentActivity,
    private val promptInfo: BiometricPrompt.PromptInfo,
    private val callback: BiometricPrompt.AuthenticationCallback
) {
    public suspend operator fun invoke() {
        mme.signalCollector.authenticate(activity, promptInfo, callback)
    }
}
