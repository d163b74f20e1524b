/*
 * Builds a launch configuration from the controller's settings and the constructor's key, payload,
 * endpoint and token, starts the collector with it, then sends through the controller's signal
 * collector.
 */
package app.device

import android.app.Application

import com.belnevio.MMEController

class ConfigUploadLambda(
    private val application: Application,
    private val controller: MMEController,
    private val apiKey: String,
    private val payload: ByteArray,
    private val endpoint: String,
    private val token: String,
    private val headers: Map<String, String>?
) {
    suspend operator fun invoke(): Any? {
        CoroutineLaunchers.initialize(application)
        val collector = SignalCollector.launcher
        val settings = MMEController.settings(controller)
        val config = InMobileConfigFactory.create(settings, apiKey, payload, endpoint, null, token)
        InMobileLauncher.launch(collector, application, config)
        // Headers may be null here, and the send result is returned untyped as Any?.
        return MMEController.signalCollector(controller).send(headers)
    }
}
