@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of a suspending call on [NameParser]: records the resumed result and re-enters the call.
 *
 * @param owner The object whose continuation we're holding.
 */
internal class OwnerContinuation(
        private val owner: NameParser,
        continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
		var result: Result<Any?> = Result.success(null)
		var state: Int = 0
		var resultStore: Any? = null

		override fun invokeSuspend(result: Result<Any?>): Any? {
				this.result = result
				// This sets the sign bit and keeps the lower bits, so state turns negative but its
				// stored step is kept.
				this.state = this.state or Int.MIN_VALUE
				// It re-enters with this same continuation, so the stored result and state carry
				// over.
				return NameParser.create(owner, this)
		}
}
