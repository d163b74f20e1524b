/*
 * Holds the inputs for an ML event and submits them as a task.
 */
package app.device

import com.belnevio.MME
import com.belnevio.MMEConstants

class MlEventSender private constructor(
    private val mme: MME,
    private val tags: List<String>,
    private val params: Map<String, String>?,
    private val token: String?,
    private val disclosures: MutableMap<MMEConstants.DISCLOSURES, Boolean>,
    private val eventType: MMEConstants.MLEventType
) {
    /**
     * Builds an MlEventSubmission from mme, tags, params, token and disclosures, hands it to
     * TaskExecutor.execute, and returns that result; eventType is not passed along.
     */
    suspend fun send() =
        TaskExecutor.execute(MlEventSubmission(mme, tags, params, token, disclosures))
}
