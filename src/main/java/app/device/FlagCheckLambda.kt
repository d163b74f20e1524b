/*
 * Suspending block that reads the lazily built TimezoneInfo and returns whether it reports active
 * for one fixed flag value. It never suspends: label 0 is its only state, so invoke through create
 * returns the Boolean directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal final class FlagCheckLambda : SuspendLambda,
    Function1<Continuation<Boolean>, Any?> {
    var label: Int = 0
    val timezoneInfo: SynchronizedLazy<TimezoneInfo>

    constructor(timezoneInfo: SynchronizedLazy<TimezoneInfo>, completion: Continuation<Any?>?) : super(arity = 1, completion = completion) {
        this.timezoneInfo = timezoneInfo
    }

    protected override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // getValue forces the lazy on first use, so the first call here may build the
                // TimezoneInfo; the result is then cast to Boolean.
                return (this.timezoneInfo.getValue() as TimezoneInfo).isActive(flag = 71565) as Boolean
            }
            else -> throw IllegalStateException(
                "call to \'resume\' before \'invoke\' with coroutine",
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        FlagCheckLambda(this.timezoneInfo, completion as Continuation<Any?>)

    override fun invoke(p1: Continuation<Boolean>): Any? =
        (create(p1) as FlagCheckLambda).invokeSuspend(Result.success(Unit))
}
