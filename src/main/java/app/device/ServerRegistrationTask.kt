/*
 * Suspending task that rejects a missing server URL, then passes the URL, tags and token to an
 * MMEController registration call and suspends until that call finishes.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEController
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class ServerRegistrationTask private constructor(
    private val serverUrl: String?,
    private val controller: MMEController,
    private val tags: List<String>,
    private val token: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The check runs before the controller is reached, so no registration starts without a
        // URL.
        if (serverUrl.isNullOrEmpty()) {
            throw InvalidParameterException("ServerURL parameter is null or empty")
        }

        // Calls the controller's default-argument entry point with this coroutine's continuation.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            MMEController._BOUNDARY(controller, serverUrl, tags, null, token, null, continuation, 52)
        }
    }
}
