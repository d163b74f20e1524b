package app.device

import android.content.Context

class ContextTask(private val context: Context, fn: PhoneSourceResolver) : ResultLoader(LogKeys.dataIdentifier(), fn) {
    override suspend fun load(tq: LogResultBuilder) {
        // Loading consists of running one battery status collector, built with this task, through
        // tq.
        tq.execute(BatteryStatusCollector(this))
    }
}
