@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resume point in label and, in savedA to savedC, the values collect needs after it
 * suspends.
 */
internal class SensorMagnitudeReaderContinuation(
    @JvmField val reader: SensorMagnitudeReader,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var label = 0
    @JvmField var savedA: Any? = null
    @JvmField var savedB: Any? = null
    @JvmField var savedC: Any? = null
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Storing the value here lets collect read it when it resumes.
        this.result = result.value
        // The sign bit of label tells the reader that this call resumes a suspended one.
        label = label or Int.MIN_VALUE
        return SensorMagnitudeReader.collect(reader, this)
    }
}
