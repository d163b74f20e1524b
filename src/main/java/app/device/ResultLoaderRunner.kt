/*
 * Suspend block on a CoroutineScope returning CellReading.read applied to its stored loader.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

private class ResultLoaderRunner(private val loader: CellReading) : suspend CoroutineScope.() -> Any? {
    override suspend fun CoroutineScope.invoke(): Any? {
        return CellReading.read(loader)
    }
}
