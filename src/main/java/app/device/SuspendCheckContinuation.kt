/*
 * Continuation for LogCollector.collectLogs. Each resumption records the delivered value, sets the
 * sign bit of label, and re-enters collectLogs with null, false and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendCheckContinuation(private val owner: LogCollector, completion: Continuation<Any?>) :
    ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null
    /**
     * Not read or written in this class; they sit on the continuation so collectLogs can reach
     * them.
     */
    var savedValue: Any?=null
    var savedCount: Long = 0
    var savedResult: Any?=null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // flags the state machine that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        return owner.collectLogs(null, false, this )
    }
}
