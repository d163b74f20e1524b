/*
 * Continuation that resumes a suspended fetchToken call: each resumption stores the outcome, marks
 * label, and re-enters fetchToken with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class TokenFetchContinuation(
    private val tokenSource: SensorMagnitudeReader,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0

    var result: Any? = null

    // State kept by the caller across a suspension.
    var savedState: Any? = null

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        this.result = outcome
        // Setting the sign bit lets fetchToken tell a resumption from a fresh call.
        this.label = this.label or Integer.MIN_VALUE
        return tokenSource.fetchToken(25207, null, this)
    }
}
