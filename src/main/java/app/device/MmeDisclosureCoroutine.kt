package app.device

import android.content.Context
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper

/**
 * Only the context is changed, via initializeContext; other arguments pass straight through.
 */
internal suspend fun MmeDisclosureCoroutine(
    context: Context?,
    name: String?,
    disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
    logs: Collection<MMEConstants.Logs>?
): Map<String, String> = MMEWrapper.sendLogs(
    initializeContext(context),
    name,
    disclosures,
    logs
)
