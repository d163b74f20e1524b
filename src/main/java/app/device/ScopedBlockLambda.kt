/*
 * Runs the stored suspend block through runAfterDelay with the stored delayMs, inside the caller's
 * scope.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class ScopedBlockLambda(
    private val delayMs: Int,
    private val block: suspend CoroutineScope.() -> Any?,
) {
    suspend fun CoroutineScope.invokeScoped(): Any? = runAfterDelay(delayMs, block)
}
