/*
 * Starts the MME wrapper, then returns a signal map from its signal collector. If checkEnabled is
 * false, the collector's full fetchSignals result is returned as it is. Otherwise only three named
 * signals are fetched and copied under shorter keys.
 */
package app.device

import android.content.Context
import com.belnevio.InMobileConfig
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration
import kotlinx.coroutines.CoroutineScope

class SecuritySignalsCollector(
    private val context: Context?,
    private val configuration: MMEWrapperConfiguration?,
) {
    private lateinit var inMobileConfig: InMobileConfig

    suspend operator fun invoke(scope: CoroutineScope): Map<String, Any> {
        // This runs on every call, before the else branch reads sigListUpdateInterval from this
        // lateinit field.
        inMobileConfig = MMEWrapper.initWrapper(MMEWrapper, context, configuration) as InMobileConfig

        return if (!MMEWrapper.signalCollector(MMEWrapper)!!.checkEnabled()) {
            MMEWrapper.signalCollector(MMEWrapper)!!.fetchSignals()
        } else {
            val config = MMEWrapper.signalCollector(MMEWrapper)!!.fetchSignals(
                listOf("MW_SIG", "ROOT_SIG", "LOG_CONFIG"),
                inMobileConfig.sigListUpdateInterval
            )

            val signals = mutableMapOf<String, Any>()

            // Keys that are missing or null are left out, so the map may hold fewer than three
            // entries.
            config["ROOT_SIG"]?.let { signals["root"] = it }
            config["MW_SIG"]?.let { signals["malware"] = it }
            config["LOG_CONFIG"]?.let { signals["log_config"] = it }

            signals
        }
    }
}
