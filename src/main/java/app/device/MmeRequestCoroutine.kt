/*
 * Runs one MME.request call as a two-argument suspend lambda, carrying the service, headers,
 * params and payload it was built with. invoke casts its arguments, builds a fresh copy through
 * create and starts it. invokeSuspend then moves label from 0 to 1 across the single suspension
 * point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import com.belnevio.MME
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class MmeRequestCoroutine(
    private val service: MME,
    private val headers: List<String>,
    private val params: Map<String, String>,
    private val payload: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> {
            result.getOrThrow()
            label = 1
            // Because label is set to 1 before this call, a later resume lands in branch 1, which
            // returns the request's result or rethrows its failure.
            MME.request(service, headers, params, payload, null, this, 24)
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        MmeRequestCoroutine(service, headers, params, payload, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as MmeRequestCoroutine).invokeSuspend(Result.success(Unit))
}
