/*
 * Bridges BiometricPrompt's callback to a CompletableDeferred, so suspending code can await either
 * the authentication result or a BiometricAuthException carrying the error code and message.
 */
package app.device

import androidx.biometric.BiometricPrompt
import com.belnevio.BiometricAuthException
import kotlinx.coroutines.CompletableDeferred

class BiometricCallback2 internal constructor(
    private val deferred: CompletableDeferred<BiometricPrompt.AuthenticationResult>
): BiometricPrompt.AuthenticationCallback()
{
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        // Only the first outcome completes the deferred, and later calls are ignored.
        // onAuthenticationFailed is not overridden, so rejected attempts leave the deferred
        // pending.
        deferred.takeUnless { it.isCompleted }?.apply {
            completeExceptionally(BiometricAuthException(errorCode, errString))
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        deferred.takeUnless { it.isCompleted }?.apply {
            complete(result)
        }
    }
}
