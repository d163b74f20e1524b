/*
 * Looks up the scoring log for an event type through the trigger's provider.
 */
package app.device

import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants

private suspend fun `EventLogLambda`(trigger: RemovalTrigger, eventId: MMEConstants.MLEventType): MLScoringLog = trigger.scoringLogProvider.request(eventId) as MLScoringLog
