/*
 * Passes the nullable encrypted string unchecked to execute on MME.getExecutor's executor.
 */
package app.device

import com.belnevio.MME

class StringSubmitTask(
    private val mme: MME?,
    private val encryptedData: String?
) {
    suspend operator fun invoke(): Any? {
        return MME.getExecutor(mme).execute(encryptedData)
    }
}
