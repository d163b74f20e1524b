/*
 * Runs a controller's collector as a two-argument suspend block for a coroutine scope. invoke
 * makes a fresh copy through create, bound to the caller's continuation, and starts it in state 0.
 * That state sets label to 1 before calling collect, so a resume after collect suspends lands in
 * state 1, which just returns the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import com.belnevio.MMEController
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ControllerStartLambda(private val controller: MMEController, private val enabled: Boolean, c: Continuation<Any?>?) :
    SuspendLambda(2, c), Function2<CoroutineScope?, Continuation<Unit>, Any?> {
    private var label = 0

    protected override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val collector = MMEController.createCollector(controller)
                label = 1
                return collector.collect(enabled, this)
            }

            // On resume, getOrThrow rethrows any failure collect reported instead of returning it.
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ControllerStartLambda).invokeSuspend(
            Result.success(
                Unit
            )
        )
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = ControllerStartLambda(controller, enabled, completion as Continuation<Any?>) as Continuation<Unit>
        return collector
    }
}
