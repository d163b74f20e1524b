package app.device

import android.content.Context
import com.belnevio.MMEController
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class MmeInitializer(
    private val controller: MMEController,
    private val context: Context,
    private val token: String,
) {
    /**
     * Suspends until the controller resumes the continuation.
     */
    suspend fun initialize(): Map<String, String> {
        // The controller entry point takes the continuation as its last argument
        // and may return COROUTINE_SUSPENDED.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            this.controller.dispatch(
                147020,
                ControllerContext.from(context),
                token,
                continuation
            )
        }
        // The controller's result is never read, so callers always get an empty map.
        return emptyMap()
    }
}
