/*
 * Holds the saved state of a suspended EntryStore.load call; on resumption it stores the result
 * and calls load again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlowContinuation(private val owner: EntryStore, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var label: Int = 0
    var i: Any? = null
    var meta: Any? = null
    var deps: Any? = null
    var emitter: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        emitter = result
        // Sets the sign bit of label and leaves the low bits unchanged for load to read.
        label = label or Int.MIN_VALUE
        return owner.load(null, this)
    }
}
