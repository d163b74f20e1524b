/*
 * Suspending call that sends the stored event type through the held collector.
 */
package app.device

import com.belnevio.MMEConstants

internal class EventSendLambda3(private val eventService: SignalCollector, private val eventType: MMEConstants.MLEventType) {
    suspend fun invoke() = eventService.send(eventType)
}
