/*
 * Invoking it always reports the fixed result SUCCESS through the given authenticator.
 */
package app.device

private class ResultReportLambda(private val resultReporter: BiometricAuthenticator2) {
    suspend operator fun invoke() {
        resultReporter.report("SUCCESS")
    }
}
