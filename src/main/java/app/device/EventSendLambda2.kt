package app.device

import android.content.Context
import com.belnevio.MMEWrapper

/**
 * Collects the signals for the given event names.
 */
class EventSendLambda(
    private val context: Context?,
    private val eventNames: List<String>?,
    private val eventName: String?,
    private val customData: Map<String, String>?
) {

    suspend operator fun invoke(): Any? {
        // The context is initialised before the shared monitor is read.
        initializeContext(context)
        val signals = MMEWrapper.signalCollector(MMEWrapper)!!
        // A null list and an empty list both become null here.
        val eventSub = eventNames?.takeIf { it.isNotEmpty() }

        // Passes null rather than an empty set when no event names are given
        val modules = eventSub?.toSet()
        return signals.collect(modules, customData = customData, trackId = eventName)
    }
}
