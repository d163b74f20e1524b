/*
 * Holds the suspended state of AppIdentityFetcher.fetch: its label, one saved argument and the
 * resumed value. On resume, invokeSuspend stores that value, sets label's sign bit and calls fetch
 * again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import android.content.pm.PackageManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [AppIdentityFetcher.fetch]. */
internal class QyContinuation(private val owner: AppIdentityFetcher, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var label: Int = 0
    var firstArg: Any? = null
    var result: Any? = null

    @Throws(PackageManager.NameNotFoundException::class)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.fetch(this)
    }
}
