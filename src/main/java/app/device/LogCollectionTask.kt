/*
 * Invoking it calls the wrapped SignalCollector's collect and returns that result.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class LogCollectionTask(
    private val collector: SignalCollector,
) {
    suspend operator fun invoke(scope: CoroutineScope) = collector.collect()
}
