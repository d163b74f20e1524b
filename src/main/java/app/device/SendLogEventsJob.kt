/*
 * Captures all arguments of a log-event send and passes them unchanged to
 * SignalCollector.sendLogEvents, so the send happens only when execute runs.
 */
package app.device

import com.belnevio.MMEConstants

internal class SendLogEventsJob(
    private val sender: SignalCollector,
    private val logs: List<MMEConstants.Logs>,
    private val params: Map<String, String>,
    private val eventName: String,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
    private val eventType: MMEConstants.MLEventType
) {
    suspend fun execute(): Unit = sender.sendLogEvents(logs, params, eventName, disclosures, eventType)
}
