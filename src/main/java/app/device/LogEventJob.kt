/*
 * Logs one event type through the signal collector and returns its result.
 */
package app.device

import com.belnevio.MME
import com.belnevio.MMEConstants

public class LogEventJob(
    private val mme: MME,
    private val eventType: MMEConstants.MLEventType
) {
    public suspend operator fun invoke(): Any? {
        return mme.signalCollector.logEvent(eventType)
    }
}
