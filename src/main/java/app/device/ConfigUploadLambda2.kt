/*
 * Suspend callable that first runs ensureInitialized on the application. It then passes
 * SignalCollector.launcher a config built from the controller's config source and the captured
 * key, payload, token, app id and endpoint. It returns whatever SignalCollector.dispatch yields
 * for the controller's signal collector, the headers and the constant 6.
 */
package app.device

import android.app.Application
import android.content.Context
import com.belnevio.MMEController

class ConfigUploadLambda2(private val application: Application, private val appId: String, private val controller: MMEController, private val apiKey: String, private val payload: ByteArray, private val token: String, private val endpoint: String, private val headers: Map<String, String>) {

    suspend operator fun invoke(): Any? {
        ensureInitialized(application)
        SignalCollector.launcher.invoke(
            application as Context, appId, ConfigFactory2.create(
                MMEController.configSourceOf(controller),
                apiKey,
                payload,
                token,
                appId,
                endpoint
            )
        )
        return SignalCollector.dispatch(MMEController.signalCollectorOf(controller), headers, 6)
    }
}
