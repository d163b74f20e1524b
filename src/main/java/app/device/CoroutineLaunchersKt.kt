package app.device

import com.belnevio.InMobileCallback
import com.belnevio.InMobileException
import com.belnevio.InvalidParameterException
import com.belnevio.MMEWrapperCallback
import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Runs [block] for [code] in a context that carries an [EntryStore] and an
 * [EntryContext], adding them when the caller's context lacks them. Any thrown
 * Throwable is converted to an [InMobileException] via [toInMobileException].
 */
internal suspend fun <T> launchIn(code: Int, block: suspend CoroutineScope.() -> T): T {
    // The entry point is named by its code in the trace and the API stats.
    val signature = code.toString()

    var context: CoroutineContext = Dispatchers.IO
    // Grab existing entrance store/context from current execution context
    // or insert new ones if they do not exist
    runCatching {
        // Entries are added only when absent, so nested calls share the outermost store and
        // context. Setup failures are converted the same way as failures in block.
        if (coroutineContext[EntryStore] == null) {
            context += EntryStore()
        }
        if (coroutineContext[EntryContext] == null) {
            // Stats are recorded only at the outermost entry, never for nested calls.
            ApiStatsTracker.track(signature)
            context += EntryContext(signature)
        }
    }.exceptionOrNull()?.let { throw toInMobileException(it, code.toString()) }
    return withContext(context) {
        try {
            block()
        } catch (e: Throwable) {
            // Each enclosing launchIn rewraps on the way out. Since methodCode is overwritten
            // every time, the outermost code is the one that remains.
            throw toInMobileException(e, code.toString())
        }
    }
}

/**
 * Non-suspend wrapper around [launchIn] that blocks the caller thread,
 * running on [context] when one is given.
 */
@JvmOverloads
internal fun <T> runBlockingWith(
    code: Int,
    context: CoroutineContext? = null,
    block: suspend CoroutineScope.() -> T
): T = if (context != null) {
    // The given context is the base, and launchIn adds only the entries it lacks.
    runBlocking(context) { launchIn(code, block) }
} else {
    runBlocking { launchIn(code, block) }
}

/**
 * Fire-and-forget launcher for [block] reporting to an [MMEWrapperCallback].
 */
internal fun launchSafely(
    code: Int,
    callback: MMEWrapperCallback,
    block: suspend CoroutineScope.() -> Map<String, Any?>
) {
    val scope = KoinBootstrap.scope
    // The caller returns at once. Results reach callback through SafeRunner, not through the
    // caller.
    scope.launch {
        SafeRunner(code, block, callback).run(this)
    }
}

/**
 * Launches a fire-and-forget coroutine in [scope] that runs [block] for
 * [callback]. Without a [scope], the one from [KoinBootstrap] is used.
 */
@JvmOverloads
internal fun launchCallback(
    code: Int,
    callback: InMobileCallback<*>,
    scope: CoroutineScope = KoinBootstrap.scope,
    block: suspend CoroutineScope.() -> Unit
) {
    scope.launch {
        CallbackRunner(code, block, callback).run(this)
    }
}

/**
 * Normalizes a Throwable into an InMobileException. An InMobileException is returned
 * as is with [methodCode] set; anything else is logged and wrapped in a generic one.
 */
@JvmOverloads
fun toInMobileException(e: Throwable, methodCode: String? = null): InMobileException {
    return if (e is InMobileException) {
        // The same instance is returned with its methodCode replaced, so any code set deeper is
        // lost.
        e.methodCode = methodCode
        e
    } else {
        Logger.log(81246, "An internal exception made its way to the external API surface and will be " +
                "reduced to a generic InMobileException. Original stacktrace follows.", emptyArray<Any>())
        Logger.log(96719, e)
        InMobileException(
            "An internal error occurred",
            InMobileException.ErrorCode.UNKNOWN,
            e
        ).apply {
            this.methodCode = methodCode
        }
    }
}

/**
 * Validates that a [Context] was supplied and hands it to [KoinBootstrap].
 * Throws [InvalidParameterException] when [context] is null.
 */
internal fun initializeContext(context: Context?): Context {
    // Checked before registration so KoinBootstrap never receives a null context.
    if (context == null) {
        throw InvalidParameterException("Context is null during initialize")
    }
    KoinBootstrap.init(context)
    return context
}
