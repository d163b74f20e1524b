/*
 * Holds every argument of one event send from construction onward. send forwards them unchanged to
 * AuthRepository.sendEvent and returns that call's result, so the task can be built first and sent
 * later from a coroutine.
 */
package app.device

import com.belnevio.MMEConstants.DISCLOSURES
import com.belnevio.MMEConstants.Logs
import com.belnevio.MMEConstants.MLEventType

class SendEventTask(
    private val sender: AuthRepository,
    private val logs: List<Logs>,
    private val params: Map<String, String>,
    private val eventName: String,
    private val disclosures: Map<DISCLOSURES, Boolean>,
    private val enabled: Boolean,
    private val eventType: MLEventType,
) {
    suspend fun send() =
        sender.sendEvent(
            logs = logs,
            params = params,
            eventName = eventName,
            disclosures = disclosures,
            enabled = enabled,
            eventType = eventType
        )
}
