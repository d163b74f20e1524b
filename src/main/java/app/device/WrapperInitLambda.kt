/*
 * Runs wrapper initialization with a context produced by initializeContext and the given
 * configuration, suspending until the dispatch call completes.
 */
package app.device

import android.content.Context
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class WrapperInitLambda(
    private val context: Context?,
    private val config: MMEWrapperConfiguration?,
) {
    suspend operator fun invoke(): Map<String, Any?> {
        // The continuation is handed over explicitly; the call may suspend.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            MMEWrapper.dispatch(38692, initializeContext(context), config, continuation)
        }
        // The dispatch result is discarded, so a completed call always yields an empty map.
        return emptyMap()
    }
}
