/*
 * Holds the arguments for one upload and runs two steps in order. First it sends the payload,
 * wrapped in a DetailUpdate, through the controller's payload-gzip target. Then it uploads through
 * the controller's signal collector and returns that result.
 */
package app.device

import com.belnevio.MMEConstants
import com.belnevio.MMEController

class EventUploadLambda(
    private val controller: MMEController,
    private val ids: List<String>?,
    private val headers: Map<String, String>,
    private val token: String,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
    private val eventType: MMEConstants.MLEventType,
    private val payload: String,
) {
    suspend fun invoke(): Any? {
        MMEController.`access$getPayloadGzip$p`(controller).send(detail = DetailUpdate(payload))
        // When ids is null or empty, null is passed as the transaction ids; otherwise the
        // controller's label resolver maps the list first.
        return MMEController.`access$getSignalCollector$p`(controller).upload(
            _transactionIds = ids?.takeIf { it.isNotEmpty() }?.let { MMEController.`access$getDefaultLabelResolver$p`(controller).`invoke`(it) },
            headers,
            token,
            disclosures,
            eventType,
        )
    }
}
