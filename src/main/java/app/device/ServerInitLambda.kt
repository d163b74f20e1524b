package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import com.belnevio.MMEController

/**
 * Validates the server URL and custom log, registers the server URL and collects the signals.
 */
class ServerInitLambda(
    private val serverUrl: String?,
    private val customLog: Map<String, String>?,
    private val controller: MMEController,
    private val appKey: String,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
    private val eventType: MMEConstants.MLEventType
) {

    /**
     * Throws InvalidParameterException for a null or empty argument before anything is installed
     * or collected.
     */
    suspend operator fun invoke(): Any? {
        // Validate server url parameter
        if (serverUrl == null || serverUrl.isEmpty()) {
            val exception = InvalidParameterException("ServerURL parameter is null or empty")
            throw exception
        }

        // Validate custom log parameters
        if (customLog == null || customLog.isEmpty()) {
            val exception = InvalidParameterException("CustomLog parameter is null or empty")
            throw exception
        }

        // Runs only after both checks pass, so invalid input never installs a setting.
        controller.settings.install(61904, ConfigProvider(serverUrl))

        val signals = controller.monitor

        // An empty set is passed here, not null.
        return signals.collect(emptySet(), customLog, appKey, disclosures, eventType)
    }
}
