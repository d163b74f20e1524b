package app.device

import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Unregisters the device from the server, then runs the local cleanup even if that request failed.
 * Returns the server response, or null when the request failed.
 */
class UnregisterWithServerLambda(
    private val mme: MME,
) : suspend (CoroutineScope) -> ByteArray? {

    override suspend fun invoke(scope: CoroutineScope): ByteArray? {
        // Only the server call is wrapped, so its failure is logged and cleanup still runs.
        val result = runCatching {
            val repository = MME.ArtificialStackFrames(mme)
            suspendCoroutineUninterceptedOrReturn<Any?> { repository.dispatch(69646, it) } as ByteArray?
        }
        result.onFailure { ex ->
            val logger = Logging.LOG
            Logger.dispatch(
                81235,
                "Unregistration with the server failed. Cleanup will proceed anyway.",
                ex,
                arrayOf<Any>(),
            )
        }

        val signalCollector = MME.CoroutineDebuggingKt(mme)
        // Cleanup is not wrapped: an exception here propagates and the server result is lost.
        suspendCoroutineUninterceptedOrReturn<Any?> { signalCollector.dispatch(116071, it) }

        // Null both when the request failed and when the server returned null.
        return result.getOrNull()
    }
}
