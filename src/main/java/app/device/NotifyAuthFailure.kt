package app.device

/**
 * Reports a failed authentication to the authenticator.
 */
internal class NotifyAuthFailure(private val notifier: BiometricAuthenticator2) {
    suspend operator fun invoke() {
        // Always sends this fixed reason; callers cannot pass their own.
        notifier.authenticationFailed("AUTHENTICATION_FAILED")
    }
}
