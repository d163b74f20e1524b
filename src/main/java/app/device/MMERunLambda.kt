/*
 * Suspending block that takes the runner from the held MME and runs it with a fixed numeric
 * argument and the full flag, returning whatever the run yields. Label 0 makes the call and label
 * 1 receives the resumed result. When the run suspends, COROUTINE_SUSPENDED goes back to the
 * caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import com.belnevio.MME
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

final class MMERunLambda : SuspendLambda,
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label: Int = 0
    val mme: MME
    val full: Boolean

    constructor(mme: MME, full: Boolean, completion: Continuation<Any?>?) : super(arity = 2, completion = completion) {
        this.mme = mme
        this.full = full
    }

    protected override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // The runner is read once at the start; a resume in state 1 does not read it
                // again.
                val runner = this.mme.runner
                this.label = 1
                val outcome: Any? = runner.run(34832, this.full, this)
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
        MMERunLambda(this.mme, this.full, completion as Continuation<Any?>)

    /**
     * Each invoke works on a new copy made by create, so the label of a shared instance is never
     * advanced.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as MMERunLambda).invokeSuspend(Result.success(Unit))
}
