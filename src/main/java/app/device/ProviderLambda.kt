/*
 * Ignores its CoroutineScope, looks up the provider's session and returns that session's
 * logSource().
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class ProviderLambda(
    private val provider: SessionProvider,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return SessionProvider.session(provider).logSource()
    }
}
