/*
 * Suspends to fetch the scoring log for the event type fixed at construction, through the object
 * store.from() returns.
 */
package app.device

import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants

internal class ScoringLogLambda(
    private val store: InMobileSdkClient,
    private val eventType: MMEConstants.MLEventType,
) {
    suspend operator fun invoke(): MLScoringLog = store.from().scoringLog(eventType)
}
