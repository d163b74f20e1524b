/*
 * Runs one suspend call that sets up app-wide context and builds a configuration from the
 * controller's config and the server values. It then starts the session monitor with that
 * configuration and submits the headers, flag and user id through the controller's monitor.
 */
package app.device

import android.content.Context
import com.belnevio.MMEController

/**
 * Builds the configuration, launches the session monitor and submits the given values.
 */
class ConfigSubmitLambda(
    private val context: Context,
    private val clientKey: String,
    private val controller: MMEController,
    private val serverUrl: String,
    private val payload: ByteArray,
    private val token: String,
    private val appId: String,
    private val headers: Map<String, String>,
    private val flag: Boolean,
    private val userId: String
) {

    suspend operator fun invoke(): Any? {
        // Runs first, before the configuration is built and the monitor launched.
        AppContext.initialize(context)

        val launcher = SessionMonitor
        val extractor = controller.config
        val config = ConfigFactory.create(extractor, serverUrl, payload, token, clientKey, appId)
        // The monitor is launched before the submit below, within the same call.
        launcher.launch(context, clientKey, config)

        val signals = controller.monitor
        // Whatever the submit returns is passed back unchanged as Any?.
        return signals.submit(headers, flag, userId)
    }
}
