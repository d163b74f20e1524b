package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEController

class SdkInitializer(
    private val serverUrl: String?,
    private val customLog: Map<String, String>?,
    private val controller: MMEController
) {
    suspend fun initialize(): Any? {
        // Both checks run before the controller is touched, so a bad argument leaves it unchanged.
        if (serverUrl.isNullOrEmpty()) {
            throw InvalidParameterException("ServerURL parameter is null or empty")
        }
        if (customLog.isNullOrEmpty()) {
            throw InvalidParameterException("CustomLog parameter is null or empty")
        }
        MMEController.stub(controller).apply { update(ConfigUpdater(serverUrl)) }
        // customLog is known non-empty here.
        return MMEController.signalCollector(controller).collect(emptySet(), customLog)
    }
}
