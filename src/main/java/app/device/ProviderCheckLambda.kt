/*
 * Suspending predicate that ignores its CoroutineScope and returns whether the collector's state
 * reports active.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class ProviderCheckLambda(private val provider: SignalCollector) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(p1: CoroutineScope) = provider.state.isActive(191481)
}
