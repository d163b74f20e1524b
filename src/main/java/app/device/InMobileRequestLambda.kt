/*
 * Holds a client together with tags, headers, a token and disclosure flags, and on each suspending
 * invoke passes the four values to the client's CoroutineDebuggingKt and returns its result.
 */
package app.device

import com.belnevio.MME
import com.belnevio.MMEConstants

class InMobileRequestLambda private constructor(
    private val client: MME,
    private val tags: List<String>,
    private val headers: Map<String, String>,
    private val token: String,
    private val flags: Map<MMEConstants.DISCLOSURES, Boolean>
) {
    suspend operator fun invoke() =
        client.CoroutineDebuggingKt(tags, headers, token, flags)
}
