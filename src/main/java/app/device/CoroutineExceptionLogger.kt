package app.device

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The SDK scope's exception handler: a failed job is logged, and the scope's other jobs go on.
 */
internal class CoroutineExceptionLogger(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // It only logs and does not rethrow, so a failed background job does not crash the app.
        Log.w("InMobile", "A background job of the SDK failed", exception)
    }
}
