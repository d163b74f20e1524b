package app.device

import com.belnevio.MMEWrapper

class WrapperContinuation(private val wrapper: MMEWrapper) {

    var data: Any? = null
    var resumeState: Int = 0
    var result: Any? = null

    /**
     * The resumed value is stored first; OR-ing Int.MIN_VALUE sets only the sign bit and keeps the
     * lower state bits.
     */
    suspend fun invokeSuspend(o: Any?): Any? {
        result = o
        // Flags the state as resumed before re-entering the wrapped call.
        resumeState = resumeState or Int.MIN_VALUE
        return MMEWrapper.continueCall(wrapper, null, null)
    }
}
