package app.device

import android.content.Context
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class WrapperInitLambda(
    private val context: Context,
    private val config: MMEWrapperConfiguration,
) {
    suspend operator fun invoke(): Map<Any?, Any?> {
        // The continuation is handed over explicitly; the call may suspend.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            MMEWrapper._CREATION._CREATION(38692, context.scopeOf(), config, continuation)
        }
        // Whatever the suspended call resumes with is discarded, so callers always get an empty
        // map.
        return emptyMap()
    }
}
