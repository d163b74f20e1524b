/*
 * When invoked on a CoroutineScope, suspends until the owner's collect() returns.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class OwnerCoroutine(
    private val owner: SignalCollector,
) {
    suspend operator fun CoroutineScope.invoke() {
        owner.collect()
    }
}
