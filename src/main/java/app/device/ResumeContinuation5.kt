/*
 * Continuation for the suspending CellReading.readCells. On resumption it stores the delivered
 * value, marks label, and calls readCells again with a null first argument and this continuation,
 * which carries its saved fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumeContinuation5(private val owner: CellReading, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>) : Any? {
        this.result = result.value
        // flags the state machine that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        return owner.readCells(null, this )
    }

    var savedState: Any?=null
    var savedValue: Any?=null
}
