/*
 * Shows the androidx biometric prompt for a stored PromptInfo by working the BiometricPrompt
 * client fragment manager directly. When invoked from a coroutine scope, it finds or adds the
 * BiometricFragment under its tag, fills that fragment's view model with the prompt info, and asks
 * it to show the prompt. Nothing is shown if the manager is null, saved or stopped, or if the
 * fragment has no activity.
 */
package app.device

import androidx.biometric.AuthenticatorUtils
import androidx.biometric.BiometricFragment
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.FragmentTransaction
import kotlinx.coroutines.CoroutineScope

internal class BiometricPromptAuthenticator : suspend (CoroutineScope) -> Unit {
    private val promptInfo: BiometricPrompt.PromptInfo?
    private val prompt: BiometricPrompt

    /**
     * Starts client's biometric authentication flow.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws IllegalArgumentException when the constructor got a null PromptInfo, before any
        // fragment work happens.
        val currentPromptInfo = requireNotNull(promptInfo) { "PromptInfo cannot be null." }
        val fragmentManager = prompt.mClientFragmentManager
        if (fragmentManager != null) {
            // Returns without showing anything while the manager has saved its state or is
            // stopped, so no transaction is committed then.
            if (fragmentManager.mStateSaved ||
                fragmentManager.mStopped) {
                return
            }

            var biometricFragment = fragmentManager
                .findFragmentByTag("androidx.biometric.BiometricFragment") as BiometricFragment?
            if (biometricFragment == null) {
                // If the fragment hasn't been added before, add it.
                biometricFragment = BiometricFragment.newInstance()
                val transaction: FragmentTransaction = BackStackRecord(fragmentManager)
                transaction.doAddOp(0, biometricFragment, "androidx.biometric.BiometricFragment", 1)
                transaction.commitAllowingStateLoss()
                // Runs the pending add at once, so the new fragment is attached before its
                // activity is checked below.
                fragmentManager.executePendingTransactions()
            }

            // A fragment without an activity gets no prompt info and shows no prompt.
            if (biometricFragment.activity != null) {
                biometricFragment.mViewModel.mPromptInfo = currentPromptInfo
                AuthenticatorUtils.getConsolidatedAuthenticators(currentPromptInfo, null)
                biometricFragment.mViewModel.mCryptoObject = null
                biometricFragment.mViewModel.mNegativeButtonTextOverride = null
                biometricFragment.mViewModel.mIsDelayingPrompt
                biometricFragment.showPromptForAuthentication()
            }
        }
    }

    constructor(prompt: BiometricPrompt, promptInfo: BiometricPrompt.PromptInfo?) {
        this.prompt = prompt
        this.promptInfo = promptInfo
    }
}
