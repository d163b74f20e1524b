package app.device

import com.belnevio.MME
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Passes mmeEvent as a plain string, whereas EventSendLambda passes a typed event.
 */
class MmeCallLambda2(
    private val client: MME,
    private val mmeEvent: String
) : suspend (CoroutineScope) -> Any? {
    // The SDK call takes this coroutine's continuation and may suspend it.
    override suspend fun invoke(scope: CoroutineScope): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            client.dispatch(189552, mmeEvent, continuation)
        }
}
