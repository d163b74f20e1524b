/*
 * Suspend function that asks the collector for signals using the stored parameters and a fixed 6.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class SuspendMapLoader(
    private val loader: SignalCollector,
    private val params: Map<String, String>,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = loader.collect(params, 6)
}
