/*
 * Runs a transaction's request strings through the signal collector inside ScopeRunner.runInScope
 * and returns that call's result, throwing first if the list is null.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MME

public class ExecuteRequests(
    private val requests: List<String>?,
    private val mme: MME,
    private val transactionId: String
) {
    public suspend operator fun invoke(): Any? {
        if (requests == null) {
            throw InvalidParameterException("Request list is null or empty")
        }
        return ScopeRunner.runInScope {
            mme.signalCollector.handleTransactionRequest(requests, transactionId, null, null)
        }
    }
}
