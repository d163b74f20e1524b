/*
 * Adapts a DeviceSdkClient to a scope-taking suspend function; the scope goes unused.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

class CollectorCoroutine(private val source: DeviceSdkClient) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? = source.invoke()
}
