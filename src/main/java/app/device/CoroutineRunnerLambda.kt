/*
 * Suspend function object that ignores its scope and returns the SDK client's authenticate result.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class CoroutineRunnerLambda(
    private val sdkClient: SdkClient,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = sdkClient.authenticate()
}
