/*
 * Presents a client's session start as a suspend function of a scope, and the scope argument is
 * never used.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

/** Delegates the suspend call to InMobileSdkClient.startSession(). */
internal class SuspendDelegateLambda(private val manager: InMobileSdkClient) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.startSession()
}
