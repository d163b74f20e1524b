/*
 * Suspending block, run in a coroutine scope, that starts the held controller with a fixed numeric
 * argument and the full flag and returns its result. invokeSuspend is a two-state machine: label 0
 * makes the call, and if the call suspends, resumption arrives at label 1 and returns the
 * delivered result. create copies the captured controller and flag into a fresh instance, so each
 * invoke runs with its own label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import com.belnevio.MMEController
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

final class ControllerRunLambda : SuspendLambda,
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label: Int = 0
    val controller: MMEController
    val full: Boolean

    constructor(controller: MMEController, full: Boolean, completion: Continuation<Any?>?) : super(arity = 2, completion = completion) {
        this.controller = controller
        this.full = full
    }

    protected override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // Set before the call, so a later resume enters state 1 rather than starting the
                // controller again.
                this.label = 1
                val outcome: Any? = this.controller.startController(137321, this.full, this)
                if (outcome === suspended) {
                    return suspended
                }
                return outcome
            }
            1 -> {
                return result.getOrThrow()
            }
            else -> throw IllegalStateException(
                "call to \'resume\' before \'invoke\' with coroutine",
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ControllerRunLambda(this.controller, this.full, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as ControllerRunLambda).invokeSuspend(Result.success(Unit))
}
