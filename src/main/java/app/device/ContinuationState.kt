/*
 * Continuation used to resume DataFetcher.fetch: when resumed, it stores the incoming result and
 * sets the sign bit of label. It then calls fetch again with itself, so fetch carries on with the
 * saved label, argument and result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContinuationState<T>(
    private val owner: DataFetcher,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var label: Int = 0
    var savedArg: Any? = null
    var result: Result<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.fetch(null, this)
    }
}
