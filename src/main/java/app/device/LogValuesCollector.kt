/*
 * Gathers signal datasets for the requested keys and passes them, with the configured log URL, to
 * SignatureSyncLambda. Once that finishes, it reads back one value per key. The result maps each
 * key to its string value and leaves out keys whose lookup throws or yields null.
 */
package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InvalidParameterException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class LogValuesCollector(
    private val keys: Collection<String>,
    private val collector: SignalCollector,
    private val retryLimit: Int?,
) {
    suspend operator fun invoke(scope: CoroutineScope): Map<String, String> {
        // When there are no keys, gathering, config lookup and the URL check are all skipped.
        if (keys.isEmpty()) return emptyMap()

        var datasets = SignalCollector.gather(collector, keys, retryLimit)
        val config: InMobileConfig = SignalCollector.service(collector).config()
        val logUrl =
            config.logUrl
                ?: throw InvalidParameterException("No log URL provided during setup.")

        // coroutineScope returns only after the sync and its child coroutines complete, so values
        // are read afterwards.
        coroutineScope {
            SignatureSyncLambda(
                datasets = datasets,
                collector = collector,
                logUrl = logUrl,
                config = config,
            )(this)
        }

        return buildMap {
            keys.forEach { key ->
                runCatching { collector.valueFor(key, scope.coroutineContext) }
                    .getOrNull()
                    ?.let { put(key, it) }
            }
        }
    }
}
