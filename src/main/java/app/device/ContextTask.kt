/*
 * Loader under the battery info log key; populating runs a battery status collector bound to this
 * task inside the builder.
 */
package app.device

import android.content.Context

class ContextTask(internal val context: Context, fn: PhoneSourceResolver) : ResultLoader(LogKeys.batteryInfoLogs, fn) {
    override suspend fun populate(tq: LogResultBuilder) {
        tq.collect { BatteryStatusCollector(this@ContextTask).collect(this) }
    }
}
