/*
 * Fetches the display list on the IO dispatcher, then adds one collected entry per display to the
 * result builder.
 */
package app.device

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Collects display information from the device and adds it to the result.
 */
class DeviceInfoWorker(
    internal val context: Context,
    private val dataFetcher: DataFetcher,
    phoneSourceResolver: PhoneSourceResolver
) : ResultLoader(LogKeys.screenLogs, phoneSourceResolver) {
    override suspend fun populate(resultBuilder: LogResultBuilder) {
        // The fetch runs on the IO dispatcher, so populate can be called from any coroutine
        // context.
        val collectedData: DatumResolver = withContext(Dispatchers.IO) {
            dataFetcher.fetch(listOf(DataKeys.displayList))
        }
        (collectedData.getOrThrow(DataKeys.displayList) as List<DisplayInfo>).let { displayInfo ->
            for (d in displayInfo) {
                // Each display gets its own collect call, so an empty list adds nothing.
                resultBuilder.collect {
                    addDisplayInfo(this@DeviceInfoWorker, d)
                }
            }
        }
    }
}
