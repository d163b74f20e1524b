/*
 * Builds a scoring request for an event. It collects log data through the guard's log collector
 * and fetches an external identifier, then marks the guard as fetched. The collected parameters,
 * event name and duration go to EventFactory.logsSource, with no scoring log attached. The request
 * is returned paired with the raw collection result.
 */
package app.device

import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants
import kotlin.collections.Collection
import kotlinx.serialization.json.JsonElement

private suspend fun `EventCollector`(
    guard: DeviceRiskGuard,
    metadataKeys: Collection<String>,
    interceptorEnabled: Boolean,
    eventType: MMEConstants.MLEventType,
    userId: String
): Pair<ScoringRequest, LogGenerationResults> {
    val logBuilder = guard.buildLogCollector()
    val logResult = logBuilder.collect(metadataKeys, interceptorEnabled) as LogGenerationResults

    val externalId = guard.obtainIdentifier().request(DeviceIdKeys.dataIdentifier()) as String

    guard.markFetched()

    val factory = EventFactory
    val version = MMEConstants.version
    val parameters = logResult.params() as Map<String, JsonElement>
    val eventTypeId = logResult.eventName() as String
    // The duration is divided by 1000.0f, so a value of 2500 becomes 2.5.
    val duration = (logResult.duration() as Long) / 1000.0f
    val logParam: MLScoringLog? = null

    val result = factory.logsSource(
        version, 
        parameters,
        userId,
        externalId,
        eventTypeId,
        duration,
        logParam
    )

    return Pair(result, logResult)
}
