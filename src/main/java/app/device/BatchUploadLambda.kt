/*
 * Converts each event name with MMEConstants.Logs.valueOf, then sends them all to endpoint in one
 * sendBatch call.
 */
package app.device

import com.belnevio.MMEConstants

private class BatchUploadLambda(private val client: AuthRepository, private val events: Collection<String>, private val endpoint: String) {
    public suspend operator fun invoke() = client.sendBatch(events.map { MMEConstants.Logs.valueOf(it) }, endpoint)
}
