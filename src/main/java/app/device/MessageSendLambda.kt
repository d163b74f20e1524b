package app.device

import com.belnevio.MME
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Calls [MME.sendMessage] with the current continuation and returns its result. */
class MessageSendLambda(private val client: MME, private val payload: String) {
    suspend operator fun invoke(): Any? {
        // sendMessage either returns a result directly or suspends and later resumes through this
        // continuation.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            client.sendMessage(52245, payload, continuation)
        }
    }
}
