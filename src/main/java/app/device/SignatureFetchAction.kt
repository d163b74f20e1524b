/*
 * Coroutine body that gets the service from the repository and returns the result of its execute
 * call.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class SignatureFetchAction(
    private val provider: AuthRepository,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val service = AuthRepository.service(provider)
        return service.execute()
    }
}
