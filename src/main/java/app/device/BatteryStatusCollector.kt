package app.device

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

internal class BatteryStatusCollector(
    private val context: ContextTask
) {
    suspend fun collect(reader: CellReader) {
        // A null receiver only returns the last sticky battery broadcast.
        val extras = runCatching {
            // Failures are held in the Result instead of thrown, so every key below is still
            // collected. A missing broadcast gives null extras.
            context.context.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                Context.RECEIVER_NOT_EXPORTED,
            )?.extras
        }

        // All nine extractors share this one snapshot, so the values come from the same broadcast.
        reader.collectString("health") { BatteryHealthReader(extras).read() }
        reader.collectString("level") { BatteryLevelLambda(extras) }
        reader.collectString("plugged") { BatteryPlugStatusFetcher(extras).read() }
        reader.collectString("present") { PresentFlagLambda(extras).read() }
        reader.collectString("scale") { BatteryScaleReader(extras).read() }
        reader.collectString("status") { BatteryStatusReader(extras).read() }
        reader.collectString("technology") { BundleTechnologyLambda(extras).invoke() }
        reader.collectString("temperature") { TemperatureReader(extras).read() }
        reader.collectString("voltage") { BatteryVoltageLambda(extras)() }
    }
}
