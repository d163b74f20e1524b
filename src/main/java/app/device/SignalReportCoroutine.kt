/*
 * Produces the signal report map. With debug enabled it returns three stored signals and makes no
 * network call. Otherwise it builds a payload from the device data through the auth repository,
 * sends it to the configured register URL with the client credentials, and returns the parsed
 * reply.
 */
package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InvalidParameterException

class SignalReportCoroutine(
    private val source: SignalCollector,
    private val deviceData: Map<String, String>,
    private val isForcePublish: Boolean,
    private val signalDetails: String
) {
    suspend operator fun invoke(): Map<String, String?> {
        if (source.isDebugEnabled()) {
            // Each missing signal becomes "Error", and the third key is the lowercased name
            // "log_config".
            return mapOf(
                "root" to (source.signals().getSignal("ROOT_SIG") ?: "Error"),
                "malware" to (source.signals().getSignal("MW_SIG") ?: "Error"),
                "LOG_CONFIG".lowercase() to (source.signals().getSignal("LOG_CONFIG") ?: "Error")
            )
        } else {
            val config: InMobileConfig = source.config()
            // This is checked before any fetch or send, so a missing register URL throws
            // InvalidParameterException before any network traffic.
            val registerUrl = config.getRegisterUrl()
                ?: throw InvalidParameterException("No register URL provided during setup.")
            val parsedAnswerPayload = source.authRepository().fetch(
                deviceAttestation = deviceData,
                isBuild = isForcePublish,
                validateOnly = signalDetails
            )
            val registerResponse = source.httpClient().send(
                url = registerUrl,
                body = parsedAnswerPayload,
                clientId = config.getClientId(),
                clientSecret = config.getClientSecret()
            )
            return source.authRepository().parse(registerResponse)
        }
    }
}
