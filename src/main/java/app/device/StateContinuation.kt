/*
 * Holds the state of a ChannelConfig suspend function between suspensions: flag and the spill
 * fields keep its locals, and label records where to continue. invokeSuspend stores the result and
 * calls owner.resume with this object.
 */
package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class StateContinuation(
    val owner: ChannelConfig,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    // Values kept across suspension points of the owner's suspend function.
    var flag: Boolean = false
    var spill0: Any? = null
    var spill1: Any? = null
    var spill2: Any? = null
    var spill3: Any? = null
    var spill4: Any? = null
    var spill5: Any? = null
    var spill6: Any? = null
    var spill7: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of label before handing this object back to owner.resume.
        label = label or Integer.MIN_VALUE
        return owner.resume(this)
    }
}
