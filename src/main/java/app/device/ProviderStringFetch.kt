/*
 * Returns the provider delegate's fetch result for the stored argument, invoked within a
 * CoroutineScope.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class ProviderStringFetch(
    private val provider: SignalCollector,
    private val argument: String
) {

    suspend operator fun CoroutineScope.invoke(): String = provider.delegate.fetch(argument)
}
