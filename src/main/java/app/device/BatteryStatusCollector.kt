package app.device

import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

internal class BatteryStatusCollector(
    private val context: ContextTask
) {
    suspend fun collect(reader: CellReader) {
        // A null receiver only returns the last sticky battery broadcast.
        val extras = runCatching {
            // Failures are held in the Result instead of thrown, so every key below is still
            // collected. A missing broadcast gives null extras.
            ContextCompat.registerReceiver(
                context.context,
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )?.extras
        }

        // All nine extractors share this one snapshot, so the values come from the same broadcast.
        reader.collect("health", extractor = BatteryHealthReader(extras))
        reader.collect("level", extractor = BatteryLevelLambda(extras))
        reader.collect("plugged", extractor = BatteryPlugStatusFetcher(extras))
        reader.collect("present", extractor = PresentFlagLambda(extras))
        reader.collect("scale", extractor = BatteryScaleReader(extras))
        reader.collect("status", extractor = BatteryStatusReader(extras))
        reader.collect("technology", extractor = BundleTechnologyLambda(extras))
        reader.collect("temperature", extractor = TemperatureReader(extras))
        reader.collect("voltage", extractor = BatteryVoltageLambda(extras))
    }
}
