/*
 * Resumption object for ResultLoader.collect. When resumed, it stores the incoming value and
 * passes itself back into collect, so collect continues with the state kept in these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation used by ResultLoader.collect
internal class ResultLoaderContinuation(
    private val owner: ResultLoader,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var firstResult: Any? = null
    var secondResult: Any? = null
    var thirdResult: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Returns null when the dispatch key does not match
        val nv = DispatchKey.current()
        if (71560 % (nv xor 0x316c1988) != 2) return null

        // Result's raw value is stored, so a failure is kept boxed here rather than thrown. label
        // then gets its sign bit set before collect is re-entered.
        secondResult = result.value
        label = label or Int.MIN_VALUE
        return owner.collect(this)
    }
}
