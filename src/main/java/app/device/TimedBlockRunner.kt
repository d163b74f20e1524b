/*
 * Suspend block on a CoroutineScope that hands its wrapped block and millisecond limit to
 * withTimeoutMillis.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

private class TimedBlockRunner(
    private val timeoutMillis: Int,
    private val block: suspend CoroutineScope.() -> Any,
) : suspend CoroutineScope.() -> Any? {
    override suspend fun CoroutineScope.invoke(): Any? =
        withTimeoutMillis(timeoutMillis, block)
}
