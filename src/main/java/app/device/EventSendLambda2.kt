package app.device

import android.content.Context
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper

/**
 * Collects the signals for the given event names.
 */
class EventSendLambda(
    private val context: Context,
    private val eventNames: List<String>?,
    private val eventName: String,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>
) {

    suspend operator fun invoke(): Any? {
        // The context is initialised before the shared monitor is read.
        AppContext.initialize(context)
        val signals = MMEWrapper.sharedMonitor
        // A null list and an empty list both become null here.
        val eventSub = eventNames?.takeIf { it.isNotEmpty() }

        // Passes null rather than an empty set when no event names are given
        val modules = eventSub?.let { MMEWrapper.listConverter.toSet(34814, it) }
        return signals.collect(modules, appKey = eventName, disclosures = disclosures)
    }
}
