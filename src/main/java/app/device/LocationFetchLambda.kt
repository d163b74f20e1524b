/*
 * Suspending wrapper that calls collectSignal on the owner with the stored flag and returns that
 * result unchanged.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class LocationFetchLambda(
    private val owner: SignalCollector,
    private val flag: Boolean
) {
    suspend fun CoroutineScope.invoke(): Any? {
        val location = owner.collectSignal(flag)
        return location
    }
}
