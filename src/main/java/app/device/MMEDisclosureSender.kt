/*
 * Sends a session key and disclosure flags through MMEWrapper, after ContextHolder has been
 * initialized with the given context.
 */
package app.device

import android.content.Context
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper

class MMEDisclosureSender(
    private val context: Context,
    private val sessionKey: String,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>
) {
    suspend fun send(): Any? {
        // The initialization runs on every send, just before the wrapper call.
        ContextHolder.initialize(context)
        return MMEWrapper.CoroutineDebuggingKt(MMEWrapper).send(
            sessionKey = sessionKey,
            disclosures = disclosures
        )
    }
}
