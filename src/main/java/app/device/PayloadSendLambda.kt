/*
 * Sends a byte payload through the repository, handing it the raw continuation so it can return at
 * once or suspend.
 */
package app.device

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PayloadSendLambda(
    private val sender: AuthRepository,
    private val payload: ByteArray,
) {
    suspend operator fun invoke(): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> sender.send(40615, payload, continuation) }
}
