package app.device

import android.content.Context
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SdkStartCoroutine(
    private val context: Context?,
    private val configuration: MMEWrapperConfiguration?,
) {
    suspend fun start(): Any? {
        // Starts MMEWrapper with the context from initializeContext and the stored
        // configuration, returning an untyped result.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            MMEWrapper.dispatch(119924, initializeContext(context), configuration, continuation)
        }
    }
}
