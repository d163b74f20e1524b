/*
 * Wraps a MalwareLog read as a one-argument suspend block. invoke copies the lambda through create
 * with the caller's continuation and runs it. State 0 rethrows a failed input result, then returns
 * whatever readLog returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import com.belnevio.MalwareLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class LogFetchLambda(private val log: MalwareLog, c: Continuation<Any?>?) : SuspendLambda(
    1, c
), Function1<Continuation<Unit>, Any?> {
    private var label = 0

    protected override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                return log.readLog()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun invoke(completion: Continuation<Unit>): Any? {
        return (create(completion) as LogFetchLambda).invokeSuspend(
            Result.success(
                Unit
            )
        )
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return LogFetchLambda(log, completion as Continuation<Any?>) as Continuation<Unit>
    }
}
