/*
 * Implements a suspend lambda by hand with two parameters, a CoroutineScope and a continuation.
 * Its body returns the result of owner.read() in one step, with no suspension point. invoke builds
 * a fresh instance through create, so each call starts from label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class SerializingContinuation(
    private val owner: CellReading,
    completion: Continuation<Any?>?,
) : SuspendLambda(
    2,
    completion
), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return (create(p0 as CoroutineScope, p1 as Continuation<*>) as SerializingContinuation).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Label 0 is the only valid entry state. Any other value means the body was resumed
        // without a fresh invoke.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return owner.read()
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SerializingContinuation(owner, completion as Continuation<Any?>) as Continuation<Unit>
    }
}
