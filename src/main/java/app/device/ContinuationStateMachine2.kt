/*
 * Stores a resumed value and re-enters DeviceRegistrar.dispatch with itself, so the operation can
 * pick up from the state held in label and the two slots.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of a suspending DeviceRegistrar operation; resuming re-enters that operation.
class ContinuationStateMachine2(
    private val `register-debug$DeviceRegistrar`: DeviceRegistrar,
    continuation: Continuation<*>,
) : ContinuationImpl(continuation as Continuation<Any?>) {
    var label: Int = 0
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw result value, success or failure, for dispatch to read.
        this.result = result.value
        // Sets the sign bit while keeping the low bits of label, so a resume can be told apart
        // from a fresh entry.
        this.label = this.label or Int.MIN_VALUE
        return `register-debug$DeviceRegistrar`.dispatch(160523, this)
    }
}
