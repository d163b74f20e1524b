/*
 * Sends logs for one transaction: it picks an id, reads the URL and credentials from config,
 * builds the content, passes it through serverKeyLoader and logSubmitter, and returns a map with
 * one transactionId.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import java.util.UUID

internal class SubmitLogsJob(
    private val transactionId: String?,
    private val logClient: SignalCollector,
    private val logTypes: Collection<MMEConstants.Logs>,
    private val extras: Map<String, String>?,
    private val disclosures: MutableMap<MMEConstants.DISCLOSURES, Boolean>?,
    private val eventType: MMEConstants.MLEventType
) {

    suspend operator fun invoke(): Map<String, String> {
        // A null or empty id is replaced with a fresh random UUID.
        val tx = if (transactionId.isNullOrEmpty()) {
            UUID.randomUUID().toString()
        } else {
            transactionId
        }

        val config = logClient.configStore.config
        val url = config.logUrl
            ?: throw InvalidParameterException("No log URL provided during setup.")

        val content = logClient.logSubmitter.createLogs(logTypes, extras, tx, disclosures, eventType)
        val logs = logClient.serverKeyLoader.submit(
            url,
            content, config.logKey, config.logSecret
        )
        val response = logClient.logSubmitter.submit(logs)
        // Falls back to the local id when the response has no transactionId.
        return mapOf("transactionId" to (response["transactionId"] ?: tx))
    }
}
