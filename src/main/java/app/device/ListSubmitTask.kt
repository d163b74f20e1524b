/*
 * Hands the nullable list and encrypted string, unchecked, to submitItems on MME.getSubmitter's
 * submitter.
 */
package app.device

import com.belnevio.MME

class ListSubmitTask(
    private val mme: MME?,
    private val disclosures: List<String>?,
    private val encryptedData: String?
) {
    suspend operator fun invoke(): Any? {
        return MME.getSubmitter(mme).submitItems(disclosures, encryptedData)
    }
}
