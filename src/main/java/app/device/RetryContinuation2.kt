/*
 * Holds argument, state and result slots for DeferredCollector2.retry across suspensions; the
 * suppression lets it extend ContinuationImpl and read Result.value, both standard-library
 * internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [DeferredCollector2.retry]; re-enters it on each resume. */
private class RetryContinuation2(
    @JvmField internal val owner: DeferredCollector2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var secondArg: Any? = null
    @JvmField var state: Int = 0
    @JvmField var firstArg: Any? = null
    @JvmField var thirdArg: Any? = null
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit as a flag, keeping the lower state bits intact.
        state = state or Int.MIN_VALUE
        return owner.retry(this)
    }
}
