/*
 * Sends custom log entries and disclosure flags through the submitter obtained from
 * MME.getSubmitter for the given mme.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MME
import com.belnevio.MMEConstants

class DisclosureSubmitTask(
    private val customLog: Map<String, String>?,
    private val mme: MME?,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?
) {
    suspend operator fun invoke(): Any? {
        // Only customLog is checked; null mme or disclosures pass through unchanged.
        if (customLog == null) {
            throw InvalidParameterException("CustomLog parameter is null or empty")
        }
        return MME.getSubmitter(mme).submitDisclosures(
                emptyList(),
                customLog,
                disclosures = disclosures
            )
    }
}
