package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Resolves the tasks while holding the provider's mutex; without a provider every task
 * is paired with [NoProvider].
 */
internal class LockedPairingTask(
    private val lockProvider: ProviderRegistration?,
    private val tasks: List<DataIdentifier<*>>,
    private val resolver: DataFetcher,
) : suspend (CoroutineScope) -> List<Pair<DataIdentifier<*>, Any?>> {
    override suspend operator fun invoke(scope: CoroutineScope): List<Pair<DataIdentifier<*>, Any?>> {
        // Without a provider nothing is fetched; the result keeps the order of tasks.
        val uq = lockProvider ?: return tasks.map { it to NoProvider }
        // Holding the mutex across fetch keeps fetches that share this mutex from running
        // concurrently.
        return uq.getMutex().withLock { resolver.fetch(tasks, uq.getProbeSource()) }
    }
}
