/*
 * Holds suspension state for EntryStore.process; on resumption it records the outcome, sets
 * label's sign bit, and calls process again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [EntryStore]'s suspending step; stores the resumed result and re-enters the owner.
 */
internal class RetryContinuation3(
    private val owner: EntryStore,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var input: Any? = null
    var label: Int = 0
    var result: Any? = null
    var savedFirst: Any? = null
    var savedSecond: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Reads Result's internal raw value, which the file-level Suppress makes reachable; a
        // failure stays wrapped here rather than being thrown.
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return owner.process(null, this)
    }
}
