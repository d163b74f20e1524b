/*
 * Adapts worker.fetch() to a suspend block taking a CoroutineScope, which it ignores.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class DelegatingLambda(
    private val worker: AuthRepository,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return worker.fetch()
    }
}
