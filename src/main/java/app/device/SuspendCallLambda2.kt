/*
 * Runs SdkClient.process(owner, this) once as a two-argument suspending lambda over a
 * CoroutineScope. invoke builds a fresh instance through create and starts it with a Unit result.
 * invokeSuspend then steps through label: state 0 begins the call, and state 1 returns the result
 * delivered on resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class SuspendCallLambda2(
    val owner: SdkClient,
    completion: Continuation<in SuspendCallLambda2>?,
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * State of the step machine. 0 means not started, and 1 means waiting for process to resume
     * this continuation.
     */
    private var label = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        when (label) {
            0 -> {
                `$result`.getOrThrow()
                // The label is advanced before the call, so a resume after suspension enters the
                // state-1 branch instead of starting process again.
                label = 1
                val value = SdkClient.process(owner, this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return value
            }
            1 -> {
                // On resumption, this returns the value process completed with, or rethrows its
                // failure.
                return `$result`.getOrThrow()
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // Each invoke works on a new instance, so this object's label is never reused across
        // calls.
        return (create(p1, p2) as SuspendCallLambda2).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuspendCallLambda2(owner, completion as Continuation<in SuspendCallLambda2>)
    }
}
