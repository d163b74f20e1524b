/*
 * Checks the server URL and custom log, saves the URL to the controller's config store, then
 * collects signals with the custom log and session key.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEController

internal class ServerInitAction(
    private val serverUrl: String?,
    private val customLog: Map<String, String>?,
    private val controller: MMEController,
    private val sessionKey: String,
) {
    suspend operator fun invoke(): Any? {

        // Null and empty values are both rejected before any store update happens.
        if (serverUrl.isNullOrEmpty()) {
            throw InvalidParameterException("ServerURL parameter is null or empty")
        }

        if (customLog.isNullOrEmpty()) {
            throw InvalidParameterException("CustomLog parameter is null or empty")
        }

        MMEController.configStoreOf(controller).runUpdate(61904, ConfigLookup(serverUrl))
        val signalCollector = MMEController.signalCollectorOf(controller)
        return SignalCollector.collectSignals(signalCollector, emptySet<Any>(), customLog, sessionKey)
    }
}
