package app.device

import android.content.Context

/** The network data usage log: the device's traffic counters and connection (NetworkStatsLambda). */
class ContextTaskHandler(
    internal val context: Context,
    phoneSourceResolver: PhoneSourceResolver,
) : ResultLoader(LogKeys.netDataUsageLogs, phoneSourceResolver) {
    override suspend fun populate(results: LogResultBuilder) {
        // this@ContextTaskHandler gives the lambda the context; the inner this is the result scope
        // it writes to.
        results.collect { NetworkStatsLambda(this@ContextTaskHandler)(this) }
    }
}
