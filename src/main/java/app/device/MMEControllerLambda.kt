/*
 * Two-argument suspend lambda that forwards one call to MMEController.dispatch and hands back its
 * outcome. When the controller suspends, it resumes through this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import com.belnevio.MMEController
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class MMEControllerLambda(
    private val controller: MMEController,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspendedMarker = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // label moves to 1 before the call, so a later resumption with the controller's
                // result takes the second branch instead of dispatching again.
                label = 1
                val cm = controller.dispatch(141187, this)
                if (cm === suspendedMarker) return suspendedMarker
                return cm
            }
            1 -> {
                // Unwraps the resumed value, rethrowing the controller's failure to the caller.
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2 as Continuation<Any?>) as MMEControllerLambda)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * The scope argument is dropped. Only the controller is carried into the new instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return MMEControllerLambda(
            controller,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }
}
