/*
 * Suspension frame for ChannelConfig.resolve; each resumption saves the raw result into input and
 * calls resolve again with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ProviderContinuation(
    private val locationSource: ChannelConfig,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    internal var label: Int = 0
    internal var input: Any? = null
    internal var pendingResult: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored unwrapped; the resumed function checks it for failure itself.
        input = result.value
        // The sign bit flags label as a resumed frame, the usual coroutine state-machine marker.
        label = label or Int.MIN_VALUE
        return locationSource.resolve(this)
    }
}
