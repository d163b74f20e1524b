/*
 * Wraps a read of the device brand in a one-argument suspend lambda. invoke builds a fresh
 * instance around the caller's continuation and runs invokeSuspend, which returns Build.BRAND
 * passed through CodecUtils.encode and never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import android.os.Build
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

internal class BrandLambda(completion: Continuation<Any?>?) :
    SuspendLambda(1, completion),
    Function1<Continuation<*>, Any?> {

    private var label: Int = 0

    /**
     * The result argument is ignored. label is only read in this class, so each run takes the
     * first branch.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                val brand = Build.BRAND
                val encoded = CodecUtils.encode(brand)
                return encoded
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun invoke(p1: Continuation<*>): Any? =
        (create(p1 as Continuation<Any?>) as BrandLambda).invokeSuspend(Result.success(Unit))

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val lambda = BrandLambda(completion as Continuation<Any?>)
        return lambda as Continuation<Unit>
    }
}
