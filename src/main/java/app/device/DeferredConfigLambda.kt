package app.device

import kotlinx.coroutines.Deferred

/**
 * Awaits the deferred value and reads one of its entries.
 */
internal class DeferredConfigLambda(private val deferred: Deferred<DataPartitionInfo>) {

    /**
     * Suspends until the deferred completes, and rethrows its exception if it failed.
     */
    suspend operator fun invoke(): String? = deferred.await().getString(34816)
}
