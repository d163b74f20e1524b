/*
 * Holds the suspended state of LogResultBuilder.process: its label, four saved arguments and the
 * resumed value. On resume, invokeSuspend stores that value, sets label's sign bit and calls
 * process again, passing null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [LogResultBuilder.process]. */
internal class TQContinuation(
    private val owner: LogResultBuilder,
    completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var label: Int = 0
    var firstArg: Any? = null
    var secondArg: Any? = null
    var thirdArg: Any? = null
    var fourthArg: Any? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.process(null, this)
    }
}
