/*
 * Wraps one call to DatumResolver.dispatch in a suspend lambda with no arguments, and turns the
 * Pair it returns into the decimal text of the Pair's second value. The body never suspends, so
 * the first invokeSuspend from invoke runs it to the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class PairValueSupplier(
    private val service: DatumResolver,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) error("call to 'resume' before 'invoke' with coroutine")
        result.getOrThrow()
        val pair = service.dispatch(129581, DataKeys.lookup(135388)) as Pair<*, *>?
        if (pair != null) {
            // For example, a second value of 7L gives "7". A null Pair returns null instead.
            return (pair.second as Number).toInt().toString()
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        PairValueSupplier(service, completion as Continuation<Any?>)

    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as PairValueSupplier).invokeSuspend(Result.success(Unit))
}
