/*
 * Suspends until the deferred partition info is ready, then returns its value().
 */
package app.device

import kotlinx.coroutines.Deferred

internal class DeferredAwaitLambda(private val deferred: Deferred<DataPartitionInfo>) {
    suspend fun invoke(): String = deferred.await().value()
}
