/*
 * Submits a list of request strings, with a client and token, by wrapping them in a ListSubmitTask
 * and running it through runSubmit; a null list throws InvalidParameterException.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MME

class RequestBatchSender(
    private val requests: List<String>?,
    private val client: MME,
    private val token: String,
) {
    suspend fun send(): Any? {
        if (requests == null) {
            throw InvalidParameterException("Request list is null or empty")
        }
        return runSubmit(ListSubmitTask(client, requests, token))
    }
}
