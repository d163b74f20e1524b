/*
 * Sends a custom log map through the MME API client.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MME

class CustomLogSender (
    private val customLog: Map<String, String>?,
    private val mme: MME
) {
    @Suppress("TooGenericExceptionThrown")
    suspend fun send() =
        if (customLog == null) {
            // Only a null map is rejected here.
            throw InvalidParameterException("CustomLog parameter is null or empty")
        } else {
            // Passes an empty set as the first argument, so only the custom map goes out.
            mme.apiClient.sendLogs(emptySet(), customLog)
        }
}
