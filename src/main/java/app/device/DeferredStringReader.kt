/*
 * Suspends until the given Deferred finishes, then returns its string or rethrows its failure.
 */
package app.device

import kotlinx.coroutines.Deferred

class DeferredStringReader(
    private val deferredString: Deferred<String>
) {
    suspend fun read(): String {
        return deferredString.await()
    }
}
