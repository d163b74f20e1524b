/*
 * Turns the callback from mme.authenticate into a suspending call: it suspends until
 * BiometricCallback2 completes the CompletableDeferred, then returns that result.
 */
package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.MME
import kotlinx.coroutines.CompletableDeferred

internal suspend fun BiometricAuthCoroutine(
    mme: MME,
    activity: FragmentActivity,
    promptInfo: BiometricPrompt.PromptInfo
): Any? {
    val deferred = CompletableDeferred<BiometricPrompt.AuthenticationResult>()
    mme.authenticate(activity, promptInfo, BiometricCallback2(deferred))
    return deferred.await()
}
