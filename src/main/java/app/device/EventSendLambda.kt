package app.device

import com.belnevio.MME
import com.belnevio.MMEConstants
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Sends one event of eventType through the client. The result is whatever the SDK call returns or
 * resumes with.
 */
class EventSendLambda(
    private val client: MME,
    private val eventType: MMEConstants.MLEventType
) : suspend (CoroutineScope) -> Any? {
    // The SDK's event call takes this coroutine's continuation and may suspend it.
    override suspend fun invoke(scope: CoroutineScope): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            client.dispatch(73524, eventType, continuation)
        }
}
