package app.device

import android.app.Application
import com.belnevio.InMobileConfig
import com.belnevio.MMEController

/**
 * Initializes the engine with a config built from the given values, then returns the result of the
 * engine's follow-up request (called with its default arguments).
 */
class MMEInitializer(
    private val application: Application,
    private val controller: MMEController,
    private val appKey: String,
    private val keyBytes: ByteArray,
    private val sigUrl: String,
    private val token: String,
) {
    suspend fun initialize(): Any? {
        // Its return value is discarded, and it runs before the config is built.
        application.simulatorState()
        // The fifth config argument is always passed as null.
        val config: InMobileConfig = buildConfig(controller.baseConfig, appKey, keyBytes, sigUrl, null, token)
        DeviceEngine.init(application, config)
        // Whatever fetchToken returns, including null, is handed back unchanged.
        return controller.deviceEngine.fetchToken()
    }
}
