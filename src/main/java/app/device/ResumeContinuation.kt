/*
 * Re-enters owner.parse with this continuation after storing the resume result and flagging its
 * label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation(@JvmField val owner: ChannelConfig, completion: Continuation<Any?>?) : ContinuationImpl(
    completion
) {

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // Sets the sign bit and keeps the lower bits, so label 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return owner.parse(this)
    }
}
