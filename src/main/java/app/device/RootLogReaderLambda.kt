/*
 * One-argument suspend lambda that reads a string from a RootLog held in target. create copies
 * target into each fresh instance, and invokeSuspend returns the dispatch result at once without
 * suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import com.belnevio.RootLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import kotlin.throwOnFailure

internal class RootLogReaderLambda(
    private val target: Any,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<*>, Any?> {

    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // target is a boxed Result; rethrow its failure before use
                target.throwOnFailure()
                // target must be a RootLog and dispatch must yield a String. Otherwise a cast
                // throws ClassCastException, which reaches the caller of invoke.
                val logContent = (target as RootLog).dispatch(
                    141192
                ) as String
                return logContent
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * The passed continuation becomes the completion of a new instance, and that instance is the
     * one that runs.
     */
    override fun invoke(p1: Continuation<*>): Any? =
        (create(p1) as RootLogReaderLambda).invokeSuspend(Result.success(Unit))

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val lambda = RootLogReaderLambda(target, completion as Continuation<Any?>)
        return lambda as Continuation<Unit>
    }
}
