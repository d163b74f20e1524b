package app.device

import kotlinx.coroutines.Deferred

internal class DeferredStringFetcher(
    private val deferred: Deferred<DataPartitionInfo>
)
{
    /**
     * Suspends until the deferred completes, rethrowing its failure; the value may be null.
     */
    suspend fun fetch(): String? {
        val dataPartitionInfo: DataPartitionInfo = deferred.await()
        return dataPartitionInfo.read(34816) as String?
    }
}
