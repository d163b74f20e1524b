package app.device

import android.content.Context
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper

/**
 * Only the context is changed, via ContextProvider.resolve; other arguments pass straight through.
 */
internal suspend fun MmeDisclosureCoroutine(
    context: Context,
    name: String,
    disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
    reasons: List<String>
): Any? = MMEWrapper.ArtificialStackFrames(
    ContextProvider.resolve(context),
    name,
    disclosures,
    reasons
)
