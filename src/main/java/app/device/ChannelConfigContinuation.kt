/*
 * Holds the suspended state of a ChannelConfig coroutine; on resumption it stores the outcome,
 * flags state and calls ChannelConfig.runSuspended again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ChannelConfigContinuation(
    private val outerInstance: ChannelConfig,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0
    var finished: Any? = null
    var savedFlag: Boolean = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw result value, failures included, for the resumed function.
        this.result = result.value
        // The sign bit marks this as a resumption, and the lower bits keep the saved step.
        state = this.state or Int.MIN_VALUE
        return ChannelConfig.runSuspended(outerInstance, this)
    }
}
