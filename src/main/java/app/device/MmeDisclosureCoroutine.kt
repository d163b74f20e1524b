package app.device

import android.content.Context
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper

/**
 * The context is registered (initializeContext); the other arguments pass straight through to the
 * signal collector's send (the named logs, all when null, under the transaction id [name]).
 */
internal suspend fun MmeDisclosureCoroutine(
    context: Context?,
    name: String?,
    disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
    reasons: List<String>?
): Map<String, String> {
    initializeContext(context)
    return MMEWrapper.signalCollector(MMEWrapper)!!.collect(reasons, trackId = name, metadata = disclosures)
}
